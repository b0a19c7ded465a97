/*
 * Persists Config objects through ConfigQueries, translating them to records with
 * ConfigRecordMapper on every write and back to Config on reads. Single entries are passed as the
 * string form of their mapped record, so find, updateValues and replaceEntries rely on that
 * serialization staying the same between writes and lookups.
 */
package io.bidmachine.analytics.internal.storage

import android.database.sqlite.SQLiteOpenHelper
import io.bidmachine.analytics.internal.database.ConfigQueries
import io.bidmachine.analytics.internal.codec.ConfigRecordMapper
import io.bidmachine.analytics.internal.model.Config

internal class ConfigStore(private val helper: SQLiteOpenHelper) : ConfigDao {

    /**
     * Created lazily on the first query; the helper is not used until then.
     */
    private val queries: ConfigQueries by lazy { ConfigQueries(helper) }

    override fun insertOne(config: Config): Result<Unit> =
        queries.insertOne(ConfigRecordMapper.toRecord(config))

    override fun updateOne(config: Config): Result<Unit> =
        queries.updateOne(ConfigRecordMapper.toRecord(config))

    override fun updateAll(configs: List<Config>): Result<Unit> =
        queries.updateAll(configs.map(ConfigRecordMapper::toRecord))

    override fun deleteAll(configs: List<Config>): Result<Unit> =
        queries.deleteAll(configs.map(ConfigRecordMapper::toRecord))

    override fun loadAllFrom(configs: List<Config>): Result<Unit> =
        queries.loadAllFrom(configs.map(ConfigRecordMapper::toRecord))

    fun loadAll() = queries.loadAll()

    override fun get(key: String): Result<List<Config>> =
        queries.get(key).mapCatching { list -> list.map(ConfigRecordMapper::fromRecord) }

    override fun find(key: String, entry: Config.ConfigEntry): Result<Config?> {
        // The entry reaches the query as this text, not as an object, so matching depends on its
        // toString output.
        val serializedEntry = ConfigRecordMapper.toRecord(entry).toString()

        // A query result of null becomes a successful Result holding null rather than a failure.
        return queries.find(key, serializedEntry)
            .mapCatching { record -> record?.let(ConfigRecordMapper::fromRecord) }
    }

    override fun updateValues(key: String, entries: List<Config.ConfigEntry>): Result<Unit> {
        val serializedEntries = entries.map { entry -> ConfigRecordMapper.toRecord(entry).toString() }

        return queries.updateValues(key, serializedEntries)
    }

    // A failure of either query is returned; success is reported only when both succeed.
    override fun replaceEntries(keys: List<String>, configs: List<Config.ConfigEntry>): Result<Unit> {
        queries.deleteByKeys(keys).getOrElse { return Result.failure(it) }
        // Runs after the key deletion, and each entry is serialized the same way as in find and
        // updateValues.
        return queries.insertEntries(configs.map { c -> ConfigRecordMapper.toRecord(c).toString() })
            .map { }
    }
}
