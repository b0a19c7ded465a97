/*
 * Holds two nullable flags, active and realistic, for test users.
 */
package io.privonor.wave.dsp.domain

import io.privonor.wave.AdapterGenerated

@AdapterGenerated
data class TestUser(
    val active: Boolean?,
    val realistic: Boolean?
)
