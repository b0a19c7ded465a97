/*
 * Holds two nullable flags, active and realistic, for test users.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestUser(
    val active: Boolean?,
    val realistic: Boolean?
)
