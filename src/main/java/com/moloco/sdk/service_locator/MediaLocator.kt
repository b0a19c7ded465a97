/*
 * Builds the MediaManager graph once, on the first read of mediaPlayerLazy, taking the bridge, the
 * error reporter and the HTTP client from other locators. The first read therefore also forces
 * those values to be built. The MediaRepository from mediaLazy is shared by the manager and the
 * MetadataRepo, because both get it through provideMedia.
 */
package com.moloco.sdk.service_locator

import androidx.emoji2.text.MetadataRepo
import androidx.webkit.internal.AssetHelper
import com.moloco.sdk.acm.services.AnimationRunner
import com.moloco.sdk.internal.SyntheticLambda0
import com.moloco.sdk.internal.services.ClientBridge
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaManager
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRepository
import io.ktor.util.ContextPlatform as Platform

object MediaLocator {
    val mediaLazy = lazy(SyntheticLambda0(29))
    val mediaPlayerLazy = lazy {
        // Holds the Lazy, not its value; both bridge.value reads below return the same cached
        // ClientBridge.
        val bridge = AppServicesLocator.bridgeLazy
        val repo = MetadataRepo(
            MediaLocator.provideMedia(), // Access MediaRepository
            bridge.value as ClientBridge,
            ServicesLocator.provideErrorReporter(),
            TransportLocator.provideHttpClient()
        )
        val animationRunner = AnimationRunner(
            bridge.value as ClientBridge,
            ServicesLocator.provideErrorReporter(),
            TransportLocator.provideHttpClient()
        )
        val assetHelper = AssetHelper(Platform.a(null), 8)
        MediaManager(MediaLocator.provideMedia(), animationRunner, repo, assetHelper)
    }

    fun provideMedia(): MediaRepository {
        // Returns the one cached value and throws ClassCastException if it is not a
        // MediaRepository.
        return mediaLazy.value as MediaRepository
    }
}
