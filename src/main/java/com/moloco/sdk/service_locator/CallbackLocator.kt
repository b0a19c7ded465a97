/*
 * Holds a single value, created once when callbackLazy is first read.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.SyntheticLambda0

object CallbackLocator {
    // Dependency initialization
    val callbackLazy = lazy(SyntheticLambda0(18))
}
