/*
 * Caches renderer support objects in lazies, each built once on first read. createAdRenderer is
 * the exception: it makes a new AdRenderer on every call, so callers do not share one.
 */
package com.moloco.sdk.service_locator

import android.app.ActivityManager
import com.moloco.sdk.internal.SdkInfo
import com.moloco.sdk.internal.services.DeviceContext
import com.moloco.sdk.internal.services.SessionStore
import com.moloco.sdk.internal.services.proto.ProtoCodec
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import io.ktor.util.ContextPlatform as Platform

object RendererLocator {
    // Dependency initialization
    val rendererLazy = lazy {
        SessionStore()
    }

    val protoLazy = lazy { ProtoCodec() }

    val eventsLazy = lazy {
        DeviceContext(Platform.a(null))
    }

    val storageLazy = lazy {
        SdkInfo()
    }

    val adLazy = lazy {
        val app = Platform.a(null)
        // "activity" is the Context.ACTIVITY_SERVICE name, which is why the returned service is
        // cast to ActivityManager.
        app.getSystemService("activity") as ActivityManager
    }

    // Dependency access
    fun createAdRenderer(): AdRenderer {
        return AdRenderer(Platform.a(null))
    }

    /**
     * Returns the single SessionStore held by rendererLazy, so every caller gets the same
     * instance.
     */
    fun provideLogService(): SessionStore {
        return rendererLazy.value
    }
}
