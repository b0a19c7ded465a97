/*
 * Sets the event flag on the handler registered under key in AuthRegistry; an unknown key changes
 * nothing.
 */
package com.dralanix.uniwebview

class SetShouldSendEventAction(private val key: String, private val shouldSendEvent: Boolean) : () -> Unit {
    override fun invoke() {
        AuthRegistry.handlers[key]?.shouldSendEvent = shouldSendEvent
    }
}
