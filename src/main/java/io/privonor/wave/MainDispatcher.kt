/*
 * The UI pool of ThreadPools: runs each task and each delayed action on the main Looper.
 */
package io.privonor.wave

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

class MainDispatcher : LoggingTask() {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun execute(command: Runnable) {
        handler.post(command)
    }

    override fun scheduleAction(delay: Long, unit: TimeUnit, action: () -> Unit) {
        handler.postDelayed({ action() }, unit.toMillis(delay))
    }
}
