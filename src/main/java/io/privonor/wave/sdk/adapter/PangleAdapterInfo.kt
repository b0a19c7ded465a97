/*
 * Data holder for a single Pangle app id, compared by value.
 */
package io.privonor.wave.sdk.adapter

data class PangleAdapterInfo(
    val appId: String,
)
