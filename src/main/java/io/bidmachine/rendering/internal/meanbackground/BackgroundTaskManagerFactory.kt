/*
 * Each call starts a new named HandlerThread and returns a UIHandlerTaskManager whose Handler is
 * bound to that thread's looper.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.os.Handler
import android.os.HandlerThread
import io.bidmachine.util.taskmanager.handler.HandlerTaskManager
import io.bidmachine.util.taskmanager.handler.UIHandlerTaskManager

internal object BackgroundTaskManagerFactory : () -> HandlerTaskManager {
    /**
     * start() runs before looper is read because getLooper returns null for a thread that has not
     * started.
     */
    override fun invoke() = UIHandlerTaskManager(
        Handler(HandlerThread("BackgroundHandlerTaskManager").apply { start() }.looper)
    )
}
