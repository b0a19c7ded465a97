/*
 * Turns each id of an IN list into a "?" placeholder, so the ids go to SQLite as arguments.
 */
package io.bidmachine.analytics.internal.proto

internal object ColumnFormatter : (Any) -> CharSequence {
    override fun invoke(id: Any): CharSequence = "?"
}
