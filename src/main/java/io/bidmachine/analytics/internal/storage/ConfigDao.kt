/*
 * What the analytics core stores and reads configs through.
 */
package io.bidmachine.analytics.internal.storage

import io.bidmachine.analytics.internal.model.Config

/**
 * Configs are handled as whole Config values, or as their ConfigEntry items grouped under a config
 * key. Every operation, read or write, reports its outcome as a Result that callers have to
 * unwrap.
 */
internal interface ConfigDao {

    fun insertOne(config: Config): Result<Unit>

    fun updateOne(config: Config): Result<Unit>

    fun updateAll(configs: List<Config>): Result<Unit>

    fun deleteAll(configs: List<Config>): Result<Unit>

    fun loadAllFrom(configs: List<Config>): Result<Unit>

    fun get(key: String): Result<List<Config>>

    fun find(key: String, entry: Config.ConfigEntry): Result<Config?>

    fun updateValues(key: String, entries: List<Config.ConfigEntry>): Result<Unit>

    fun replaceEntries(keys: List<String>, configs: List<Config.ConfigEntry>): Result<Unit>
}
