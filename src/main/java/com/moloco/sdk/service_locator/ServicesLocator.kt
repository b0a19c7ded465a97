/*
 * Holds five process-wide values, each computed on first read, plus two typed accessors over them.
 * Kotlin's default lazy is synchronized, so each value is built only once even when first read
 * from several threads at the same time.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.SyntheticLambda0
import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.services.Services

object ServicesLocator {
    // Dependency initialization
    val coreLazy = lazy(SyntheticLambda0(12))

    val configLazy = lazy(SyntheticLambda0(13))

    val servicesLazy = lazy(SyntheticLambda0(14))

    val errorLazy = lazy(SyntheticLambda0(15))

    val unitLazy = lazy(SyntheticLambda0(16))

    // Dependency access
    fun provideServices(): Services {
        // The cast throws ClassCastException if the cached value is not a Services;
        // provideErrorReporter follows the same rule for ErrorReporter.
        return servicesLazy.value as Services
    }

    fun provideErrorReporter(): ErrorReporter {
        return errorLazy.value as ErrorReporter
    }
}
