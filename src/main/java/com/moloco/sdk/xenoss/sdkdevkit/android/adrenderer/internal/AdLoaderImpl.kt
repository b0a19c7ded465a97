/*
 * An ad load in progress: its session, ready once the load may begin, and the scheduler its
 * load timeout is set on.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred

class AdLoaderImpl(private val timeoutScheduler: Scheduler?) {
    @Volatile
    var isLoaded = false

    fun interface Scheduler {
        fun schedule(delayMillis: Long, task: Runnable)
    }

    class Session {
        val ready = CompletableDeferred<Unit>()

        companion object {
            fun await(session: Session, continuation: Continuation<Any?>): Any? =
                suspend { session.ready.await() }.startCoroutineUninterceptedOrReturn(continuation)
        }
    }

    companion object {
        fun getTimeoutScheduler(loader: AdLoaderImpl): Scheduler? = loader.timeoutScheduler
    }
}
