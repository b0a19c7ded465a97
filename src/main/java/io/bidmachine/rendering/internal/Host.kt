/*
 * The rendering engine's host: results of background work are handed back on its dispatcher, the
 * main thread.
 */
package io.bidmachine.rendering.internal

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher

object Host {

    val dispatcher: CoroutineContext by lazy {
        val main = Handler(Looper.getMainLooper())
        Executor { main.post(it) }.asCoroutineDispatcher()
    }
}
