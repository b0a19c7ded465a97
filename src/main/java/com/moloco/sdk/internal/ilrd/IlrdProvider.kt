/*
 * A mediation network that publishes impression-level revenue data: its state, its name, a
 * subscription to it, and the events it sends once subscribed.
 */
package com.moloco.sdk.internal.ilrd

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface IlrdProvider {
    val state: StateFlow<IlrdState>

    fun sourceName(): String

    fun subscribe(): Result<Unit>

    fun events(): SharedFlow<Any?>
}
