/*
 * Builds structured log records fluently and delivers them asynchronously along a chain of
 * loggers. A caller picks a level method, adds tags, data or a throwable to the returned builder,
 * then calls emit, which freezes copies into a LogItem. Publishing runs dispatch on the logger's
 * executor. Dispatch filters by minimum level, notifies listeners and forwards to the parent,
 * which repeats this on its own executor.
 */
package io.privonor.wave

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

abstract class EventLogger(
    private val minLevel: LogLevel2 = LogLevel2.TRACE,
    private val parent: EventLogger? = null,
    private val executor: Executor
) {

    /**
     * A copy-on-write list lets listeners be added from any thread while dispatch iterates on the
     * executor, with no ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<LogListener>()

    data class LogItem(
        val timestamp: Long = System.currentTimeMillis(),
        val level: LogLevel2,
        val message: String,
        val tags: Set<QualifiedName> = emptySet(),
        val throwable: Throwable? = null,
        val logData: Map<String, Any?> = emptyMap()
    )

    fun trace(message: String) = LogBuilder(LogLevel2.TRACE, message)
    
    fun debug(message: String) = LogBuilder(LogLevel2.DEBUG, message)

    fun warn(message: String) = LogBuilder(LogLevel2.WARN, message)

    fun error(message: String) = LogBuilder(LogLevel2.ERROR, message)

    /** A trace event (the trace logger's form). */
    fun event(message: String) = LogBuilder(LogLevel2.TRACE, message)

    /**
     * This is an inner class so that emit can reach the owning logger's publish. The timestamp is
     * fixed when the builder is created, not when emit runs.
     */
    inner class LogBuilder(
        private val level: LogLevel2,
        private val message: String,
        private val timestamp: Long = System.currentTimeMillis(),
    ) {
        private var throwable: Throwable? = null
        private val tags = mutableSetOf<QualifiedName>()
        private val data = mutableMapOf<String, Any?>()


        fun setThrowable(cause: Throwable) = apply { throwable = cause }

        fun putData(key: String, value: Any?) = apply { data[key] = value }

        fun putAllData(map: Map<String, Any?>) = apply { data.putAll(map) }

        fun addTagList(list: List<QualifiedName>) = apply { tags.addAll(list) }

        fun addTags(vararg newTags: QualifiedName) = apply { tags.addAll(newTags) }

        fun tags(list: List<QualifiedName>) = addTagList(list)

        fun data(map: Map<String, Any?>) = putAllData(map)

        fun send() = emit()

        fun addData(map: Map<String, Any?>) = putAllData(map)

        fun putAll(map: Map<out CharSequence, Any?>) = putAllData(map.mapKeys { it.key.toString() })

        /** Adds [tags] and the time under [key], then emits. */
        fun addTimestampAndEnd(tags: Array<out QualifiedName>, time: Long, key: String) {
            addTags(*tags)
            putAllData(mapOf(key to time))
            emit()
        }

        /** Adds both maps as data, then emits. */
        fun addMergedAttributesAndEnd(data: Map<String, Any?>, more: Map<String, Any?>) {
            putAllData(data + more)
            emit()
        }

        /** Adds [attributes] as tags and [data], then emits. */
        fun addMergedAttributesAndEnd(attributes: Array<QualifiedName>, data: Map<String, Any?>) {
            addTags(*attributes)
            putAllData(data)
            emit()
        }
        /**
         * Builds the immutable [LogItem] from the accumulated values
         * and publishes it to the owning logger.
         */
        fun emit() {
            publish(
                LogItem(timestamp, level, message, tags.toSet(), throwable, data.toMap())
            )
        }
    }

    fun publish(log: LogItem) {
        executor.execute { dispatch(log, this) }
    }

    fun addListener(listener: LogListener) { listeners.add(listener) }

    private companion object {
        // Delivers to this logger's listeners, then hands the item to the parent's own executor.
        fun dispatch(item: LogItem, logger: EventLogger) {
            // A DEBUG item reaching a logger whose minLevel is WARN is dropped here, so that
            // logger's parent never sees it either.
            if (item.level >= logger.minLevel) {
                for (listener in logger.listeners){
                    listener.log(item)
                }
                logger.parent?.publish(item)
            }
        }
    }
}
