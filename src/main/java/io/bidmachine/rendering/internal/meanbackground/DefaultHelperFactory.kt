/*
 * Returns a new DefaultHelper on every call, so callers never share an instance.
 */
package io.bidmachine.rendering.internal.meanbackground

internal object DefaultHelperFactory : () -> DefaultHelper {
    override fun invoke() = DefaultHelper()
}
