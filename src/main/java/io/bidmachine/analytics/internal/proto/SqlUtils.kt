/*
 * Batches SQLite writes inside one transaction and builds SQL fragments and argument arrays from
 * id lists.
 */
package io.bidmachine.analytics.internal.proto

import android.database.sqlite.SQLiteDatabase

internal object SqlUtils {

    fun <T : Any?> chunkedTransaction(
        data: List<T>?,
        database: SQLiteDatabase,
        chunkSize: Int = 100,
        action: (List<T>?) -> Unit
    ) {
        // Null data skips the transaction and the chunking, and calls action once with null.
        if (data == null) {
            action(null)
            return
        }

        database.beginTransaction()
        try {
            // All chunks share one transaction. With 250 items and the default size, action sees
            // 100, 100 and 50 items, and an exception from any call skips
            // setTransactionSuccessful, so endTransaction rolls everything back.
            data.chunked(chunkSize).forEach { batch ->
                action(batch)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun buildInClause(ids: List<Any>?, column: String): String? {
        return ids?.joinToString(
            prefix = "$column IN (",
            separator = ",",
            postfix = ")",
            transform = ColumnFormatter
        )
    }


    fun toStringArray(idList: List<Any>?): Array<String>? {
        // Every id must be a String, or the cast throws ClassCastException.
        return idList?.map { it as String }?.toTypedArray()
    }
}
