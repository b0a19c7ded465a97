/*
 * Holds a click URL and an auto-click flag, both optional and null by default.
 */
package io.privonor.wave

data class S2SClickEvent(
    val url: String? = null,
    val autoClick: Boolean? = null
)
