/*
 * Stores and reads analytics events by converting each Event to a record with EventMapper before
 * passing it to EventQueries, and converting records back to Events on the read paths. Every
 * operation returns the Result from the query layer, so failures reach callers as values rather
 * than thrown exceptions.
 */
package io.bidmachine.analytics.internal.storage

import android.database.sqlite.SQLiteOpenHelper
import io.bidmachine.analytics.internal.database.EventQueries
import io.bidmachine.analytics.internal.codec.EventMapper
import io.bidmachine.analytics.internal.event.Event

internal class EventStore(private val helper: SQLiteOpenHelper) :
    EventDao {

    /**
     * Built on first use, so constructing the store does not touch the database helper.
     */
    private val queries: EventQueries by lazy { EventQueries(helper) }

    override fun insertOne(event: Event): Result<Unit> =
        queries.insertOne(EventMapper.toRecord(event))

    override fun insertAll(events: List<Event>): Result<Unit> =
        queries.insertAll(events.map(EventMapper::toRecord))

    override fun replaceAll(events: List<Event>): Result<Unit> =
        queries.replaceAll(events.map(EventMapper::toRecord))

    fun loadAll() = queries.loadAll()

    /**
     * mapCatching turns an exception thrown while converting any record into a failed Result for
     * the whole list.
     */
    override fun find(serviceId: String, sessionId: String): Result<List<Event>> =
        queries.find(serviceId, sessionId).mapCatching { list -> list.map(EventMapper::fromRecord) }

    override fun findLimited(serviceId: String, sessionId: String, limit: Int): Result<List<Event>> =
        queries.findLimited(serviceId, sessionId, limit)
            .mapCatching { list -> list.map(EventMapper::fromRecord) }

    override fun updateAll(events: List<Event>): Result<Unit> =
        queries.updateAll(events.map(EventMapper::toRecord))

    override fun deleteByIds(column: String, ids: List<Any>): Result<Unit> =
        queries.deleteByIds(column, ids)
}
