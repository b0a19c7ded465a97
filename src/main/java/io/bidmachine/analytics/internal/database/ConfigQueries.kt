/*
 * The SQL of the config store, over the configs table that it creates on first use: one row per
 * entry, holding the config's key and the entry's text. Every call returns Result.
 */
package io.bidmachine.analytics.internal.database

import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper
import io.bidmachine.analytics.internal.codec.ConfigRecordMapper
import io.bidmachine.analytics.internal.codec.ConfigRecordMapper.ConfigRecord
import io.bidmachine.analytics.internal.proto.SqlUtils

/**
 * Each public write runs inside transaction, so a delete followed by inserts either commits whole
 * or rolls back, and any exception comes back as a failed Result. Reads go through select, which
 * groups rows by config_key into ConfigRecord values. Every method shares the one lazily opened
 * database.
 */
internal class ConfigQueries(private val helper: SQLiteOpenHelper) {

    /**
     * The table is created the first time db is touched, so even a first read opens the writable
     * database. A failure there is caught by the calling method's runCatching.
     */
    private val db by lazy {
        helper.writableDatabase.apply {
            execSQL(
                "CREATE TABLE IF NOT EXISTS configs (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "config_key TEXT NOT NULL, entry TEXT NOT NULL)"
            )
        }
    }

    /**
     * If block throws, setTransactionSuccessful is skipped, endTransaction rolls the work back,
     * and runCatching returns the exception as Result.failure.
     */
    private fun <T> transaction(block: () -> T): Result<T> = runCatching {
        db.beginTransaction()
        try {
            block().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Each entry becomes its own row, so a key with entries a and b gets two rows, and an empty
     * list writes nothing. insertOrThrow aborts the surrounding transaction on failure.
     */
    private fun insert(key: String, entries: List<String>) = entries.forEach { entry ->
        db.insertOrThrow("configs", null, ContentValues().apply {
            put("config_key", key)
            put("entry", entry)
        })
    }

    private fun delete(keys: List<String>) {
        // Returning early on an empty list means no IN clause is built without items.
        if (keys.isEmpty()) return
        db.delete("configs", SqlUtils.buildInClause(keys, "config_key"), SqlUtils.toStringArray(keys))
    }

    fun insertOne(record: ConfigRecord): Result<Unit> = transaction { insert(record.key, record.entries) }

    fun updateOne(record: ConfigRecord): Result<Unit> = updateAll(listOf(record))

    /**
     * Each record replaces every row under its key. If two records share a key, the later one
     * wins, because its delete removes the earlier one's rows.
     */
    fun updateAll(records: List<ConfigRecord>): Result<Unit> = transaction {
        records.forEach {
            delete(listOf(it.key))
            insert(it.key, it.entries)
        }
    }

    fun deleteAll(records: List<ConfigRecord>): Result<Unit> = transaction { delete(records.map { it.key }) }

    /**
     * Makes the table hold exactly the given configs.
     */
    fun loadAllFrom(records: List<ConfigRecord>): Result<Unit> = transaction {
        // The whole table is cleared first, so an empty list leaves it empty.
        db.delete("configs", null, null)
        records.forEach { insert(it.key, it.entries) }
    }

    fun loadAll(): Result<List<ConfigRecord>> = runCatching { select(null, null) }

    fun get(key: String): Result<List<ConfigRecord>> = runCatching { select("config_key = ?", arrayOf(key)) }

    /**
     * The config under key when it holds the entry with this text, else null.
     */
    fun find(key: String, entry: String): Result<ConfigRecord?> = runCatching {
        // For a single key, select yields at most one record, so firstOrNull is null when the key
        // has no rows.
        select("config_key = ?", arrayOf(key)).firstOrNull()?.takeIf { entry in it.entries }
    }

    fun updateValues(key: String, entries: List<String>): Result<Unit> = transaction {
        delete(listOf(key))
        insert(key, entries)
    }

    fun deleteByKeys(keys: List<String>): Result<Unit> = transaction { delete(keys) }

    /**
     * Each entry goes under the key its text names.
     */
    fun insertEntries(entries: List<String>): Result<Unit> = transaction {
        // A failure in entryOf or in any insert rolls back every entry of the call.
        entries.forEach { insert(ConfigRecordMapper.entryOf(it).key, listOf(it)) }
    }

    private fun select(where: String?, args: Array<String>?): List<ConfigRecord> =
        db.query("configs", arrayOf("config_key", "entry"), where, args, null, null, "id").use { cursor ->
            val byKey = LinkedHashMap<String, MutableList<String>>()
            while (cursor.moveToNext()) {
                // Rows come in id order and LinkedHashMap keeps first-seen key order. For example,
                // rows (k1,a),(k2,b),(k1,c) give k1 with [a,c], then k2 with [b].
                byKey.getOrPut(cursor.getString(0)) { ArrayList() } += cursor.getString(1)
            }
            byKey.map { (key, entries) -> ConfigRecord(key, entries) }
        }
}
