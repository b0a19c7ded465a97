/*
 * Maps an integer id to one factory action: invoke either builds the object for that id or runs a
 * side effect and returns Unit. Many branches repeat the construction done in the locator lazies.
 * They read shared values through those locators, so the singletons stay shared while the object
 * built here is new. Nothing is cached in this class, so invoking the same id twice builds twice
 * or repeats the side effect.
 */
package com.moloco.sdk.service_locator

import androidx.emoji2.text.MetadataRepo
import com.moloco.sdk.acm.services.AnimationRunner
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.http.configureDefaults
import com.moloco.sdk.internal.services.ClientBridge
import com.moloco.sdk.internal.services.ClientServices
import com.moloco.sdk.internal.services.DeviceContext
import com.moloco.sdk.internal.services.PreferenceStore
import com.moloco.sdk.internal.services.events.EventPipeline
import com.moloco.sdk.internal.services.events.EventSink
import com.moloco.sdk.internal.services.usertracker.MrefProvider
import com.moloco.sdk.internal.services.usertracker.ProviderDependencies
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaManager
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ErrorGroupB
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ErrorGroupC
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ErrorGroupD
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ErrorGroupE
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ErrorGroupF
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ErrorGroupI
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ErrorGroupJ
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ErrorGroupA
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ErrorGroupK
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ErrorTemplate
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ControlsFactoryL
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ControlsFactoryM
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ControlsFactoryN
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.OverlayControls
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastRendererImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.CompanionAdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ComposeRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposeFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentStorage
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import io.ktor.client.HttpClient
import io.ktor.util.ContextPlatform as Platform

/**
 * Implements () -> Any, so an instance fits anywhere a no-argument factory is expected, including
 * lazy; id is fixed at construction.
 */
class LocatorInitializer(val id: Int): () -> Any {
    /**
     * Ids 0 through 28 each have their own branch; any other id, such as 29 or -1, falls to else
     * and returns VastComposeFactory.create().
     */
    public override fun invoke(): Any =  when(id) {
        0 -> {
            val bridge = com.moloco.sdk.service_locator.AppServicesLocator.bridgeLazy
            val repo = MetadataRepo(
                com.moloco.sdk.service_locator.MediaLocator.provideMedia(),
                bridge.value as ClientBridge,
                com.moloco.sdk.service_locator.ServicesLocator.provideErrorReporter(),
                com.moloco.sdk.service_locator.TransportLocator.provideHttpClient(),
            )
            // provideMedia is read twice but returns the one cached MediaRepository, so the
            // manager and the repo share it.
            MediaManager(
                com.moloco.sdk.service_locator.MediaLocator.provideMedia(),
                AnimationRunner(
                    bridge.value as ClientBridge,
                    com.moloco.sdk.service_locator.ServicesLocator.provideErrorReporter(),
                    com.moloco.sdk.service_locator.TransportLocator.provideHttpClient(),
                ),
                repo,
                androidx.webkit.internal.AssetHelper(
                    Platform.a(null),
                    8,
                ),
            )
        }

        1 -> com.moloco.sdk.internal.services.SessionStore()

        2 -> com.moloco.sdk.internal.services.proto.ProtoCodec()

        3 -> DeviceContext(
            Platform.a(null),
        )

        4 -> com.moloco.sdk.internal.SdkInfo()

        // The string is the ACTIVITY_SERVICE name; the cast throws if the service is not an
        // ActivityManager.
        5 -> Platform.a(null).getSystemService("activity") as android.app.ActivityManager

        6 -> {
            // Builds a new HttpClient on every invoke, separate from TransportLocator's cached
            // one; only the app and network services it reads are shared.
            val appInfo = com.moloco.sdk.service_locator.AppServicesLocator.provideAppService().invoke()
            val deviceInfo = AppServicesLocator.provideNetworkService().getDeviceInfo()
            HttpClient { configureDefaults(appInfo, deviceInfo) }
        }

        7 -> ClientServices(
            Platform.a(null),
            com.moloco.sdk.service_locator.AppServicesLocator.provideNetworkService(),
        )

        8 -> PersistentStorage(
            Platform.a(null),
        )

        // The storage comes from TransportLocator.persistentLazy, so every transport built here
        // shares one PersistentStorage.
        9 -> PersistentTransport(
            com.moloco.sdk.service_locator.TransportLocator.persistentLazy.value,
        )

        // Opens the same named preferences file as PreferencesLocator but wraps it in a separate
        // PreferenceStore.
        10 -> Platform.a(null).getSharedPreferences("moloco_sdk_preferences", android.content.Context.MODE_PRIVATE).let {
            PreferenceStore(
                it,
            )
        }

        // Uses PreferencesLocator's cached store, not the one that id 10 builds.
        11 -> ProviderDependencies(
            com.moloco.sdk.service_locator.PreferencesLocator.preferencesLazy.value,
        )

        // The KeyValueStore is new on each invoke, unlike the one cached in EventLocator, while
        // the user tracker is shared.
        12 -> MrefProvider(
            com.moloco.sdk.acm.db.KeyValueStore(),
            com.moloco.sdk.service_locator.EventLocator.userTrackerLazy.value,
        )

        13 -> EventSink(
        ).apply {
            pipeline = EventPipeline.DEFAULT
        }

        // Returns the result of provideEventTracker, which is itself new on every call.
        14 -> {
            // Reads MraidActivity's shared flow before the tracker is built
            MraidActivity.sharedFlow
            com.moloco.sdk.service_locator.EventLocator.provideEventTracker()
        }

        15 -> {
            // The log call comes before the callback, so it still runs if the callback throws.
            MolocoLogger.info(
                "MraidActivity",
                "Skip button shown in MraidActivity",
            )
            MraidCallbacks.onSkipButtonShown.invoke()
            Unit
        }

        // Ids 16 to 18 do nothing and return Unit.
        16 -> Unit

        17 -> Unit

        18 -> Unit

        19 -> {
            // The safe call skips the callback when it is null; Unit is returned either way.
            StaticAdActivity.callback?.invoke()
            Unit
        }

        // associateBy maps each template's key to its template and keeps list order. On a
        // duplicate key the later entry wins, so the 24 entries give 24 map entries if all keys
        // are distinct and 23 if one pair clashes.
        20 -> listOf(
            ErrorGroupA.A,
            ErrorGroupK.C,
            ErrorGroupK.A,
            ErrorGroupK.B,
            ErrorGroupK.D,
            ErrorGroupK.E,
            ErrorGroupK.F,
            ErrorGroupK.G,
            ErrorGroupC.C,
            ErrorGroupC.B,
            ErrorGroupC.A,
            ErrorGroupD.A,
            ErrorGroupB.A,
            ErrorGroupB.C,
            ErrorGroupB.D,
            ErrorGroupB.B,
            ErrorGroupB.E,
            ErrorGroupI.A,
            ErrorGroupI.B,
            ErrorGroupE.A,
            ErrorGroupJ.A,
            ErrorGroupF.A,
            ErrorGroupF.B,
            ErrorGroupF.C,
        ).associateBy(
            ErrorTemplate::key,
        )

        21 -> OverlayControls.create()

        22 -> ControlsFactoryL.create()

        23 -> ControlsFactoryM.create()

        24 -> ControlsFactoryN.create()

        25 -> VastFactory(
        )

        // Shares TransportLocator's cached PersistentTransport; the first use forces it and its
        // storage to be built.
        26 -> VastRendererImpl(
            com.moloco.sdk.service_locator.TransportLocator.provideTransport(),
        )

        27 -> ComposeRenderer.create()

        28 -> CompanionAdContent.create()

        else -> VastComposeFactory.create()
    }
}
