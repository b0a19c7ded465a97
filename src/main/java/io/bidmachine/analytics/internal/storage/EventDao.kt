/*
 * What the analytics core stores and reads events through.
 */
package io.bidmachine.analytics.internal.storage

import io.bidmachine.analytics.internal.event.Event

/**
 * Every operation works on Event values, and lookups select by a service id and a session id. Each
 * reports its outcome as a Result.
 */
internal interface EventDao {

    fun insertOne(event: Event): Result<Unit>

    fun insertAll(events: List<Event>): Result<Unit>

    fun replaceAll(events: List<Event>): Result<Unit>

    fun find(serviceId: String, sessionId: String): Result<List<Event>>

    fun findLimited(serviceId: String, sessionId: String, limit: Int): Result<List<Event>>

    fun updateAll(events: List<Event>): Result<Unit>

    /**
     * The caller names the column the ids are matched against.
     */
    fun deleteByIds(column: String, ids: List<Any>): Result<Unit>
}
