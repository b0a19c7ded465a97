/*
 * Returns a new RenderingLoggerInstance as the LoggerInstance each time it is invoked.
 */
package io.bidmachine.rendering.internal.meanbackground

import io.bidmachine.rendering.utils.RenderingLoggerInstance
import io.bidmachine.util.log.LoggerInstance

internal object RenderingLoggerFactory : () -> LoggerInstance {
    override fun invoke() = RenderingLoggerInstance()
}
