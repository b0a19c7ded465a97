/*
 * Creates a new E on every createBridge call from two shared, lazily built values, so the first
 * call also builds the whole media manager graph behind mediaPlayerLazy.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.SyntheticLambda0
import com.dralanix.uniwebview.E

object WebViewLocator {
    // Dependency initialization
    val webViewLazy = lazy(SyntheticLambda0(11))

    fun createBridge(): E {
        val mediaManager = MediaLocator.mediaPlayerLazy.value
        val errorReporter = ServicesLocator.provideErrorReporter()
        return E(16, mediaManager, errorReporter)
    }
}
