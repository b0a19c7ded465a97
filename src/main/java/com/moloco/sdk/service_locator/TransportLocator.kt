/*
 * Provides one shared HTTP client and one persistent transport, each built on first use. The first
 * read of the client also builds the app and network services in AppServicesLocator. The transport
 * is layered on the storage from persistentLazy.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.http.configureDefaults
import com.moloco.sdk.internal.services.ClientServices
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentStorage
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import io.ktor.client.HttpClient
import io.ktor.util.ContextPlatform as Platform

object TransportLocator {
    val httpClientLazy = lazy {
        val appInfo = AppServicesLocator.provideAppService().invoke()
        val deviceInfo = AppServicesLocator.provideNetworkService().getDeviceInfo()
        HttpClient { configureDefaults(appInfo, deviceInfo) }
    }
    val activityLazy = lazy { ClientServices(Platform.a(null), AppServicesLocator.provideNetworkService()) }
    val persistentLazy = lazy { PersistentStorage(Platform.a(null)) }
    /**
     * Reads persistentLazy, so the transport and any other reader of persistentLazy share one
     * PersistentStorage.
     */
    val transportLazy = lazy { PersistentTransport(persistentLazy.value) }

    fun provideHttpClient(): HttpClient = httpClientLazy.value

    fun provideTransport(): PersistentTransport = transportLazy.value
}
