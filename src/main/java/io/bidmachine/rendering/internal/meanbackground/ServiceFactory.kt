/*
 * Builds one of three services from fields of a shared WorkSpecDao_Impl: a TaskRunner given a
 * logger, a BitmapCapturer or a CoroutineTaskManager. Each field is cast to the type its branch
 * expects. A field holding another type makes the cast throw ClassCastException.
 */
package io.bidmachine.rendering.internal.meanbackground

import androidx.work.impl.model.WorkSpecDao_Impl
import io.bidmachine.rendering.internal.Host
import io.bidmachine.util.log.LoggerInstance
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager
import io.bidmachine.util.taskmanager.handler.HandlerTaskManager
import kotlin.coroutines.CoroutineContext

/**
 * Every classId other than 0 and 1, negative values included, falls to the CoroutineTaskManager
 * branch.
 */
internal class ServiceFactory(
    private val database: WorkSpecDao_Impl,
    private val classId: Int
) : () -> Any {
    // classId selects which dependency this factory creates.
    override fun invoke(): Any = when (classId) {
        // Reading value on the Lazy creates the logger on first access.
        0 -> TaskRunner(
            (database.__preparedStmtOfIncrementPeriodCount as Lazy<*>).value as LoggerInstance
        )

        1 -> {
            // With the default 200..512 range this passes SampleRange(200, 512). The handler comes
            // from a HandlerTaskManager held in another Lazy.
            val dimensionsRangePx = (database.__insertionAdapterOfWorkSpec as BackgroundConfig).dimensionsRangePx
            BitmapCapturer(
                BitmapCapturer.SampleRange(dimensionsRangePx.first, dimensionsRangePx.last),
                Host,
                ((database.__preparedStmtOfSetState as Lazy<*>).value as HandlerTaskManager).handler
            )
        }

        else -> CoroutineTaskManager(database.__db as CoroutineContext)
    }
}
