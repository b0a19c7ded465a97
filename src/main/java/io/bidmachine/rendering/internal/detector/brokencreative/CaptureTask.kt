/*
 * Holds a weakly referenced view and drives detection for it. runTask passes the view, handler, an
 * ARGB_8888 config and a CaptureCallback built from this task to ViewCapture. The tasks list holds the
 * DetectionTask instances that setCancel cancels on taskManager, whose scope runs on
 * Dispatchers.Default under a SupervisorJob so that one failing child does not cancel its
 * siblings.
 */
package io.bidmachine.rendering.internal.detector.brokencreative

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import com.dralanix.uniwebview.q0
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.BrokenCreativeAlgorithm
import io.bidmachine.util.taskmanager.CancelableTask
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class CaptureTask(
    view: View?,
    val handler: Handler,
    val threshold: Double,
    val algorithms: ArrayList<BrokenCreativeAlgorithm>?,
    val webView: q0?
) : CancelableTask() {

    val taskManager = CoroutineTaskManager(
        CoroutineName("DetectorTaskManager") + SupervisorJob() + Dispatchers.Default
    )
    /**
     * The weak reference lets a pending run avoid keeping a detached view alive; once the view is
     * collected, runTask returns without doing anything.
     */
    val viewRef = WeakReference(view)
    val tasks = CopyOnWriteArrayList<DetectionTask>()
    val listeners = CopyOnWriteArrayList<Any>()

    override fun runTask() {
        val view = viewRef.get() ?: return
        ViewCapture.capture(view, handler, Bitmap.Config.ARGB_8888, CaptureCallback(this))
    }

    /**
     * Cancelling also cancels and drops every pending detection, while setCancel(false) leaves
     * tasks untouched.
     */
    override fun setCancel(cancel: Boolean) {
        super.setCancel(cancel)
        if (cancel) {
            tasks.forEach { taskManager.cancel(it, true) }
            tasks.clear()
        }
    }
}
