/*
 * Holds one process-wide value, built once on the first read of miscLazy.value.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.SyntheticLambda0

object MiscLocator {
    // Dependency initialization
    val miscLazy = lazy(SyntheticLambda0(17))
}
