/*
 * An analytics config: a key and its entries, each entry a value stored under a key.
 */
package io.bidmachine.analytics.internal.model

data class Config(val key: String, val entries: List<ConfigEntry>) {

    data class ConfigEntry(val key: String, val value: String)
}
