/*
 * Experiment group and name; type defaults to null when omitted.
 */
package io.privonor.wave.dsp.domain

import io.privonor.wave.AdapterGenerated

@AdapterGenerated
data class Experiment(
    val group: String?,
    val name: String?,
    val type: String? = null
)
