/*
 * Acts as a single registry that builds and hands out the ad SDK's collaborators. Base services
 * are fetched lazily from AppContainer. The rest are built here from those services and from each
 * other. Each `by lazy` initializer runs at most once, on first access and under a lock, so the
 * real build order follows the order of access, not the order of declaration. Members written with
 * `get()` call AppContainer on every read and keep nothing here.
 */
package io.privonor.wave

import io.privonor.wave.dsp.ads.DspAdManager
import io.privonor.wave.dsp.domain.TrackingParametersFactory
import io.privonor.wave.dsp.domain.fullscreen.vast.VastEventTracker
import io.privonor.wave.mediation.adapter.BannerAdapter
import io.privonor.wave.mediation.adapter.InterstitialAdapter
import io.privonor.wave.mediation.adapter.VideoRewardedAdapter

internal object ServiceLocator {
    /**
     * The first read of any of these delegates asks AppContainer for the instance; later reads
     * return that cached reference.
     */
    private val application by lazy { AppContainer.application() }
    private val processorHolder by lazy { AppContainer.processorHolder() }
    private val clientHolder by lazy { AppContainer.clientHolder() }
    private val grpcClient by lazy { AppContainer.grpcClient() }
    val loader by lazy { AppContainer.loader() }
    private val storage by lazy { AppContainer.storage() }
    val model by lazy { AppContainer.model() }
    private val networkClient by lazy { AppContainer.networkClient() }
    private val validator by lazy { AppContainer.validator() }
    private val analytics by lazy { AppContainer.analytics() }
    private val monitor by lazy { AppContainer.monitor() }
    val billingRepository by lazy { AppContainer.billingRepository() }
    val repository by lazy { AppContainer.repository() }
    val reporter by lazy { AppContainer.reporter() }
    val adCore by lazy { AppContainer.adCore() }
    val resolver by lazy { AppContainer.resolver() }
    val settingsStore by lazy { AppContainer.settingsStore() }
    val manager by lazy { AppContainer.manager() }
    val lifecycle by lazy { AppContainer.lifecycle() }
    val parser by lazy { AppContainer.parser() }
    val sessionStore by lazy { AppContainer.sessionStore() }
    val mediator by lazy { AppContainer.mediator() }

    // Makes sure AppContainer is initialized before the remaining dependencies
    init { AppContainer }

    private val appIdentity by lazy { FileStore(application, "privonor") }
    private val auctionDomain by lazy { TrackingParametersFactory(loader, parser, storage) }
    val channel by lazy { SdkInitializer(0) }
    private val observer by lazy { AdEventTracker(AppContainer.channelHolder(), auctionDomain, networkClient) }
    private val router by lazy { AppContainer.router() }
    private val callbackHub by lazy { CallbackHub(router) }
    /**
     * One instance is passed both to vastDomain and to transformer, so both report through the
     * same object.
     */
    private val timer by lazy { VastErrorReporter(clientHolder) }

    val vastDomain: VastEventTracker by lazy {
        // listenerRegistry is declared further down. It is only read when this block runs, after
        // the object is fully constructed, so the forward reference works.
        VastEventTracker(clientHolder, model, listenerRegistry, timer, callbackHub)
    }

    val eventBus by lazy {
        MediaCacheManager(clientHolder, appIdentity, processorHolder)
    }

    private val executor by lazy { OrientationSelector(model) }
    private val transformer by lazy { VastParser(executor, clientHolder, timer) }

    val scheduler by lazy { VideoSettingsStore(AppContainer.dataset(), processorHolder) }
    val encoder by lazy { FullscreenAdRegistry(processorHolder) }
    val holderCache by lazy { OrientationAwareCache() }

    /**
     * policy is also declared later. It is resolved only when sessionManager is first used, and it
     * builds eventBus along the way if needed.
     */
    private val sessionManager by lazy {
        AdManager(
            application,
            eventBus,
            encoder,
            transformer,
            scheduler,
            policy,
            holderCache
        )
    }

    /**
     * sessionManager and scanner are each created once and shared by the rewarded, interstitial
     * and DspAdManager paths.
     */
    private val scanner by lazy { AdShowController(application, encoder, listenerRegistry, AppContainer.sdk()) }
    private val dispatcher by lazy { Dispatcher(listenerRegistry, policy, adCore) }
    /**
     * connection is declared further down. Because it is read lazily, it is built on the first use
     * of pipeline.
     */
    private val pipeline by lazy { BidTokenGenerator(loader, storage, monitor, connection, parser) }
    private val controller by lazy { AdmFetcher(validator, networkClient) }
    private val configStore by lazy { S2SWrapperClient(grpcClient) }
    /**
     * This has no backing field, so every read calls AppContainer.sdk() again and does not cache
     * the result here.
     */
    private val sdk get() = AppContainer.sdk()
    private val policy by lazy { OmJsLoader(application, eventBus) }
    val scheduleRunner by lazy { NativeAdRenderer(application, policy, listenerRegistry) }
    val dataset get() = AppContainer.dataset()

    /**
     * A single registry instance is shared by the trackers, adapters, renderers and dispatcher
     * below, so they all see the same listeners.
     */
    val listenerRegistry by lazy { AdEventDispatcher() }
    val tracker by lazy { EventForwarder(observer, listenerRegistry) }
    val videoRewardedAdapter: VideoRewardedAdapter by lazy {
        VideoRewardedMediationAdapter(
            sessionManager, scanner
        )
    }
    val requestQueue: ImpressionTracker by lazy {
        ImpressionTracker(
            listenerRegistry,
            clientHolder
        )
    }
    val presenter by lazy {
        S2sTracker(
            configStore,
            listenerRegistry,
            auctionDomain,
            networkClient
        )
    }
    val connection by lazy { FlagSet2() }

    val interstitialAdapter: InterstitialAdapter by lazy {
        InterstitialMediationAdapter(
            sessionManager, scanner
        )
    }
    val advertiserSlot by lazy {
        DspAdManager(
            pipeline, controller, sessionManager, scanner, analytics, listenerRegistry
        )
    }
    val coordinator get() = AppContainer.coordinator()
    val sdkConfig get() = AppContainer.sdkConfig()
    val notifier get() = AppContainer.notifier()
    /**
     * The banner path goes through dispatcher rather than sessionManager, and it shares
     * listenerRegistry, policy and adCore with the other paths.
     */
    val bannerAdapter: BannerAdapter by lazy { BannerAdapterDelegate(dispatcher) }
}
