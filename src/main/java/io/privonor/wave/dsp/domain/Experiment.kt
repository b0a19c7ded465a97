/*
 * Experiment group and name; type defaults to null when omitted.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Experiment(
    val group: String?,
    val name: String?,
    val type: String? = null
)
