/*
 * Keeps seven app-wide values, each built on first read. Two of them have typed accessors that
 * other locators depend on, for example when TransportLocator builds its HTTP client.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.SyntheticLambda0
import com.moloco.sdk.internal.services.AppService
import com.moloco.sdk.internal.services.NetworkService

object AppServicesLocator {
    // Dependency initialization
    val appServicesLazy = lazy(SyntheticLambda0(19))

    val clientServicesLazy = lazy(SyntheticLambda0(20))

    val deviceLazy = lazy(SyntheticLambda0(21))
    
    val trackerLazy = lazy(SyntheticLambda0(22))
    
    val bridgeLazy = lazy(SyntheticLambda0(23))
    
    val eventLazy = lazy(SyntheticLambda0(24))
    
    val baseLazy = lazy(SyntheticLambda0(25))

    // Dependency access
    fun provideAppService(): AppService {
        // Throws ClassCastException if the cached value is not an AppService. If the initializer
        // throws, the lazy stays unset, so the next call tries again.
        return appServicesLazy.value as AppService
    }

    // Dependency access
    fun provideNetworkService(): NetworkService {
        return clientServicesLazy.value as NetworkService
    }
}
