/*
 * Runs one BrokenCreativeAlgorithm over one bitmap and reports the outcome through callback. The
 * task passes itself to callback so the receiver can tell which task finished.
 */
package io.bidmachine.rendering.internal.detector.brokencreative

import android.graphics.Bitmap
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.BrokenCreativeAlgorithm
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmResult
import io.bidmachine.util.taskmanager.CancelableTask

class DetectionTask(
    val algorithm: BrokenCreativeAlgorithm,
    val bitmap: Bitmap,
    val callback: (CancelableTask, BrokenCreativeAlgorithmResult?) -> Unit
) : CancelableTask() {

    override fun runTask() {
        val time = System.currentTimeMillis()
        // A Throwable from detect is reported the same way as a null result, so callback is
        // invoked once per run in either case.
        val result = try {
            algorithm.detect(bitmap)
        } catch (e: Throwable) {
            null
        }
        if (result != null) {
            // The elapsed time covers only detect: starting at 1000 ms and finishing at 1040 ms
            // records 40.
            callback(
                this@DetectionTask,
                BrokenCreativeAlgorithmResult(
                    result,
                    algorithm.params,
                    System.currentTimeMillis() - time
                )
            )
        } else {
            callback(this@DetectionTask, null)
        }
    }
}
