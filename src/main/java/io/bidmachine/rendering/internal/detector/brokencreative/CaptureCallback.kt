/*
 * Takes a CaptureTask's capture: runs one DetectionTask per algorithm on the task's manager and,
 * once all have reported, tells the task's DetectorCallback listeners whether the creative looks
 * broken: when the share of checks that found it broken reaches the task's threshold.
 */
package io.bidmachine.rendering.internal.detector.brokencreative

import android.graphics.Bitmap
import io.bidmachine.rendering.internal.controller.ElementController
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmResult
import io.bidmachine.util.recycleSafely
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

class CaptureCallback(private val task: CaptureTask) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        val algorithms = task.algorithms
        if (bitmap == null || algorithms.isNullOrEmpty() || task.isCanceled.get()) {
            bitmap?.let { recycleSafely(it) }
            return
        }
        val results = ConcurrentLinkedQueue<BrokenCreativeAlgorithmResult>()
        val remaining = AtomicInteger(algorithms.size)
        for (algorithm in algorithms) {
            val detection = DetectionTask(algorithm, bitmap) { done, result ->
                task.tasks.remove(done)
                result?.let(results::add)
                if (remaining.decrementAndGet() == 0) {
                    recycleSafely(bitmap)
                    val broken = results.isNotEmpty() &&
                        results.count { it.result }.toDouble() / results.size >= task.threshold
                    task.listeners.filterIsInstance<ElementController.DetectorCallback>()
                        .forEach { it.onDetected(broken, results.toList()) }
                }
            }
            task.tasks += detection
            task.taskManager.execute(detection)
        }
    }
}
