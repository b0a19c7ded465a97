/*
 * The SQL of the event store, over the events table that it creates on first use. Reads and writes
 * return Result, so SQLite failures reach callers as values. A service id matches an event's
 * source and a session id its category.
 */
package io.bidmachine.analytics.internal.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import io.bidmachine.analytics.internal.codec.EventRecord
import io.bidmachine.analytics.internal.proto.SqlUtils

/**
 * Writes turn each EventRecord into ContentValues through values. insertAll, updateAll and
 * deleteByIds leave batching and transactions to SqlUtils.chunkedTransaction, while replaceAll
 * runs a single transaction of its own. Reads order by id and pass the cursor to read, which maps
 * every row to an EventRecord by column name and closes the cursor.
 */
internal class EventQueries(private val helper: SQLiteOpenHelper) {

    /**
     * The table is created the first time db is touched, and that happens inside each caller's
     * runCatching.
     */
    private val db by lazy {
        helper.writableDatabase.apply {
            execSQL(
                "CREATE TABLE IF NOT EXISTS events (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, " +
                    "category TEXT NOT NULL, source TEXT NOT NULL, timestamp INTEGER NOT NULL, " +
                    "attributes BLOB NOT NULL, ad_event BLOB NOT NULL)"
            )
        }
    }

    /**
     * No id is put, so SQLite assigns it, and that id gives the insertion order the reads sort by.
     */
    private fun values(record: EventRecord) = ContentValues().apply {
        put("name", record.name)
        put("category", record.category)
        put("source", record.source)
        put("timestamp", record.timestamp)
        put("attributes", record.attributes)
        put("ad_event", record.adEvent)
    }

    fun insertOne(record: EventRecord): Result<Unit> = insertAll(listOf(record))

    /**
     * A null batch inserts nothing. A row that insertOrThrow rejects ends the call as
     * Result.failure.
     */
    fun insertAll(records: List<EventRecord>): Result<Unit> = runCatching {
        SqlUtils.chunkedTransaction(records, db) { batch ->
            batch?.forEach { db.insertOrThrow("events", null, values(it)) }
        }
    }

    /**
     * If any insert throws, the transaction is never marked successful, so the delete is rolled
     * back too and the old rows stay. An empty list clears the table.
     */
    fun replaceAll(records: List<EventRecord>): Result<Unit> = runCatching {
        db.beginTransaction()
        try {
            db.delete("events", null, null)
            records.forEach { db.insertOrThrow("events", null, values(it)) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun loadAll(): Result<List<EventRecord>> = runCatching {
        // Null columns select every column, which is why read looks up each one by name.
        read(db.query("events", null, null, null, null, null, "id"))
    }

    fun find(serviceId: String, sessionId: String): Result<List<EventRecord>> = runCatching {
        read(db.query("events", null, "source = ? AND category = ?", arrayOf(serviceId, sessionId), null, null, "id"))
    }

    /**
     * Because rows are ordered by id, a limit of 10 returns the ten earliest-inserted events for
     * that source and category.
     */
    fun findLimited(serviceId: String, sessionId: String, limit: Int): Result<List<EventRecord>> = runCatching {
        read(
            db.query(
                "events", null, "source = ? AND category = ?", arrayOf(serviceId, sessionId),
                null, null, "id", limit.toString()
            )
        )
    }

    /**
     * An event is found again by its name, category, source and time; its attributes and error
     * event are rewritten.
     */
    fun updateAll(records: List<EventRecord>): Result<Unit> = runCatching {
        SqlUtils.chunkedTransaction(records, db) { batch ->
            batch?.forEach {
                // The row count is ignored. A record that matches no row changes nothing and is
                // not inserted, while several rows sharing these four values are all rewritten.
                db.update(
                    "events", values(it), "name = ? AND category = ? AND source = ? AND timestamp = ?",
                    arrayOf(it.name, it.category, it.source, it.timestamp.toString())
                )
            }
        }
    }

    /**
     * The column argument chooses which column the ids are matched against. The ids go in as
     * strings through SqlUtils.toStringArray.
     */
    fun deleteByIds(column: String, ids: List<Any>): Result<Unit> = runCatching {
        SqlUtils.chunkedTransaction(ids, db) { batch ->
            db.delete("events", SqlUtils.buildInClause(batch, column), SqlUtils.toStringArray(batch))
        }
    }

    /**
     * getColumnIndexOrThrow throws when a column is missing; use still closes the cursor, and the
     * caller returns the exception as a failure.
     */
    private fun read(cursor: Cursor): List<EventRecord> = cursor.use {
        val records = ArrayList<EventRecord>()
        while (it.moveToNext()) {
            records += EventRecord(
                it.getString(it.getColumnIndexOrThrow("name")),
                it.getString(it.getColumnIndexOrThrow("category")),
                it.getString(it.getColumnIndexOrThrow("source")),
                it.getLong(it.getColumnIndexOrThrow("timestamp")),
                it.getBlob(it.getColumnIndexOrThrow("attributes")),
                it.getBlob(it.getColumnIndexOrThrow("ad_event"))
            )
        }
        // An empty cursor gives an empty list.
        records
    }
}
