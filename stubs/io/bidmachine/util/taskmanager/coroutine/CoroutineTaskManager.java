/*
 * Stand-in for the BidMachine SDK's coroutine task manager: the context its tasks run in.
 */
package io.bidmachine.util.taskmanager.coroutine;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineTaskManager {
    public final CoroutineContext context;

    public CoroutineTaskManager(CoroutineContext context) {
        this.context = context;
    }
}
