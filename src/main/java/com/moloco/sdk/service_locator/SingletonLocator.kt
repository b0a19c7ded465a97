/*
 * Holds a nullable shared SdkComponent and three lazily built values, each computed once on first
 * read.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.SyntheticLambda0
import com.moloco.sdk.internal.SdkComponent

object SingletonLocator {
    @kotlin.concurrent.Volatile
    var instance: SdkComponent? = null

    val vastLazy = lazy(SyntheticLambda0(26))
    val vastRendererLazy = lazy(SyntheticLambda0(27))
    val vastComposeLazy = lazy(SyntheticLambda0(28))
}
