/*
 * Data holder for the Meta adapter's app id, compared by value.
 */
package io.privonor.wave.sdk.adapter

data class MetaAdapterInfo(val appId: String)
