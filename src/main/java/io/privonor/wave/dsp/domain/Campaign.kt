/*
 * Holds nullable campaign ids, app bundle and language.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Campaign(
    val id: String?,
    val creativeId: String?,
    val appBundle: String?,
    val language: String?
)
