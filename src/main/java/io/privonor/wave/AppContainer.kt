/*
 * The SDK's container: made once per process from the Application, it builds each of the SDK's
 * parts on first use and hands the same one to everyone who asks (the facade, the start-up, the
 * init provider). Its sdkStarter runs the session start-up for an SDK hash, in the order that
 * AdsSessionInitializer sets out, over the parts that are in the build. The gRPC clients talk to
 * the base URL of the current Environment.
 */
package io.privonor.wave

import android.app.Application
import android.content.Context
import com.squareup.wire.GrpcClient
import io.privonor.wave.mediation.MediationAdRequestExtraProvider
import io.privonor.wave.mediation.MediationInitializer
import io.privonor.wave.mediation.MediationPrivacyPreferenceNotifier
import io.privonor.wave.mediation.adapter.AdapterStateHolder
import io.privonor.wave.mediation.adapter.config.AdapterConfigRepository
import io.privonor.wave.repo.BillingRepository
import okhttp3.OkHttpClient
import okhttp3.Protocol

object AppContainer {
    @Volatile
    private var app: Application? = null

    // The names under which the files reach the container.
    val setup: AppContainer get() = this
    val instance: AppContainer get() = this
    val holder: AppContainer get() = this

    fun init(application: Application) {
        if (app == null) {
            synchronized(this) { if (app == null) app = application }
        }
    }

    fun initialize(application: Application) = init(application)

    fun application(): Application = checkNotNull(app) { "AppContainer is not set up" }

    fun appContext(): Context = application()

    private val jsonSerializer by lazy { JsonSerializer() }
    private val preferences by lazy { PreferenceStore(application(), jsonSerializer) }
    private val lifecycleHub by lazy { AdIdCallback { sdkInfo } }
    private val identity by lazy { Identity(ManifestMetadataReader(application())) }
    private val packageInfo by lazy { PackageInfoProvider(application()) }
    private val requestInfo by lazy { RequestInfoProvider(preferences) }
    private val sdkInfo by lazy { SdkInfo2(packageInfo, requestInfo, preferences, identity) }
    private val wrapperInfo by lazy { WrapperInfo(preferences) }
    private val consentPreferences by lazy { ConsentPreferences(preferences) }
    private val headerProvider by lazy { SdkHeaderProvider(sdkInfo) }
    private val gpsAdIdProvider by lazy { GpsAdIdProvider(application(), preferences, lifecycleHub) }
    private val deviceData by lazy { DeviceInfo2(application(), networkTypeDetector) }
    private val deviceInfoProvider by lazy { DeviceInfoProvider(deviceData, gpsAdIdProvider) }
    private val activityTracker by lazy { ActivityLifecycleTracker(application()) }

    /** The HTTP client of the SDK's servers, shared by the gRPC clients and the error reports. */
    private val okHttpClient: OkHttpClient by lazy {
        // A plain-text base URL speaks HTTP/2 without TLS, as gRPC does there.
        val protocols = if (Environment.current.url.startsWith("http://")) {
            listOf(Protocol.H2_PRIOR_KNOWLEDGE)
        } else {
            listOf(Protocol.HTTP_2, Protocol.HTTP_1_1)
        }
        OkHttpClient.Builder().protocols(protocols).build()
    }

    private val grpc: GrpcClient by lazy {
        GrpcClient.Builder()
            .client(okHttpClient)
            .baseUrl(Environment.current.url)
            .build()
    }

    private val adapterStateHolder by lazy { AdapterStateHolder() }
    private val adapterConfigRepository by lazy { AdapterConfigRepository(lifecycleHub, preferences) }
    private val mediationInitializer by lazy {
        MediationInitializer(
            application(), adapterConfigRepository, adapterStateHolder,
            consentPreferences, MediationPrivacyPreferenceNotifier(consentPreferences), lifecycleHub
        )
    }

    private val sentryLogSink by lazy {
        SentryLogSink(
            SentryReporter(
                application(), sdkInfo, requestInfo, gpsAdIdProvider,
                HttpClient2(application(), okHttpClient), preferences, jsonSerializer
            )
        )
    }

    private val configManager by lazy {
        ConfigManager(sessionStoreClient, preferences, sdkInfo, requestInfo, lifecycleHub, headerProvider)
    }
    private val appOpenDetector by lazy { AppOpenDetector(activityTracker, lifecycleHub) }
    private val appOpenEventService by lazy {
        AppOpenEventService(
            EventSender(UserStatisticsGrpcClient(grpc), { trackingParamsFactory.defaultParams }, headerProvider),
            preferences, packageInfo, lifecycleHub
        )
    }
    private val sessionStoreClient by lazy { SessionStore(grpc) }
    private val sspClient by lazy { SspServiceGrpcClient(grpc) }
    private val eventTrackerClient by lazy { EventTrackerClient(grpc) }
    /** The HTTP client of the ads' own hosts (markup, media, tracking), plain HTTP/1.1 or HTTPS. */
    private val httpClient by lazy { HttpClient2(application(), OkHttpClient()) }
    private val eventHub by lazy { EventHub() }
    private val tcfConsentStore by lazy { TcfConsentStore(application(), packageInfo) }
    private val networkTypeDetector by lazy { NetworkTypeDetector(application()) }
    private val mediator by lazy {
        Mediator(SdkLogClient(grpc), preferences, lifecycleHub, { trackingParamsFactory.defaultParams }, headerProvider)
    }
    private val trackingParamsFactory by lazy { TrackingParamsFactory(sdkInfo, deviceInfoProvider, wrapperInfo) }
    private val billingRepository by lazy {
        BillingRepository(
            application(), trackingParamsFactory, GrpcCallFactory(grpc), preferences, eventHub,
            headerProvider, networkTypeDetector, jsonSerializer
        )
    }
    private val iectTrigger by lazy {
        IectTrigger(
            eventHub, activityTracker, ActivityCapturer(),
            InspectEventSender(trackingParamsFactory, InspectClient(grpc), headerProvider)
        )
    }
    private val loggerService by lazy {
        LoggerService(ActivityLogger(activityTracker), LoggerApiClient(ExternalEventsClient(grpc), headerProvider), lifecycleHub, preferences)
    }
    private val sessionInitializer by lazy {
        AdsSessionInitializer(
            activityTracker, sdkInfo, mediationInitializer, billingRepository, ServiceLocator.tracker,
            configManager, iectTrigger, loggerService, appOpenDetector, appOpenEventService,
            gpsAdIdProvider, mediator, logcatLogger, sentryLogSink, nativeLibraryLoader, deviceInfoProvider
        )
    }
    private val mediationContext by lazy {
        MediationContext(
            sspClient, sdkInfo, deviceInfoProvider, wrapperInfo, consentPreferences, headerProvider,
            MediationAdRequestExtraProvider(adapterStateHolder)
        )
    }
    private val fullscreenAdManager by lazy { FullscreenAdManager(mediationContext, adapterStateHolder, eventHub) }
    private val bannerAdController by lazy {
        WrappedAdapter(
            mediationContext, adapterStateHolder, BannerViewManager(), eventHub, preferences, KeyedExecutor(), activityTracker
        )
    }
    private val bannerAdManager by lazy { BannerAdManager(bannerAdController) }
    private val logcatLogger by lazy { LogcatLogger(preferences, lifecycleHub) }
    private val nativeLibraryLoader by lazy { NativeLibraryLoader() }

    // The parts that ServiceLocator builds the ad graph from.
    fun grpcClient(): GrpcClient = grpc
    internal fun processorHolder(): PreferenceStore = preferences
    internal fun clientHolder(): HttpClient2 = httpClient
    internal fun loader(): SdkInfo2 = sdkInfo
    internal fun storage(): WrapperInfo = wrapperInfo
    internal fun model(): DeviceInfo2 = deviceData
    internal fun networkClient(): SdkHeaderProvider = headerProvider
    internal fun validator(): GrpcClientProvider = sspClient
    internal fun channelHolder(): EventTrackerClient = eventTrackerClient
    internal fun analytics(): EventHub = eventHub
    internal fun monitor(): TcfConsentStore = tcfConsentStore
    internal fun parser(): DeviceInfoProvider = deviceInfoProvider
    internal fun sdk(): NetworkTypeDetector = networkTypeDetector
    internal fun router(): DeviceInfo2 = deviceData
    internal fun adCore(): EventHub = eventHub
    internal fun settingsStore(): ConfigManager = configManager
    internal fun sessionStore(): SessionStore = sessionStoreClient
    internal fun mediator(): Mediator = mediator
    internal fun lifecycle(): ActivityLifecycleTracker = activityTracker
    internal fun reporter(): SentryLogSink = sentryLogSink
    internal fun repository(): AdapterConfigRepository = adapterConfigRepository
    internal fun manager(): MediationInitializer = mediationInitializer
    internal fun notifier(): AppOpenEventService = appOpenEventService
    internal fun billingRepository(): BillingRepository = billingRepository
    internal fun resolver(): GpsAdIdProvider = gpsAdIdProvider
    internal fun sdkConfig(): Identity = identity
    internal fun coordinator(): AdsSessionInitializer = sessionInitializer

    fun scope(): AdIdCallback = lifecycleHub

    fun adIdCallback(): AdIdCallback = lifecycleHub

    internal fun dataset(): ConfigCallback = lifecycleHub

    fun adManager(): FullscreenAdManager = fullscreenAdManager

    fun bannerAdManager(): BannerAdManager = bannerAdManager

    internal fun wrapperManager(): WrapperInfo = wrapperInfo

    internal fun privacyManager(): ConsentPreferences = consentPreferences

    internal fun userAcquisitionManager(): SdkInfo2 = sdkInfo

    internal fun userManager(): RequestInfoProvider = requestInfo

    internal fun preferences(): PreferenceStore = preferences

    /** The banner controller that the banner view and the facade's banner calls drive. */
    object adRequester {
        internal fun bannerAdController(): BannerAdController = bannerAdController
    }

    fun getDeviceInfo(): DeviceInfo2 = deviceData

    /**
     * The session start-up for an SDK hash: AdsSessionInitializer's, which brings up the ad
     * graph's services through the PRIVONOR adapter's start, and the VAST tracking that
     * AdsInitializer (which nothing in the tree runs) would start.
     */
    object sdkStarter {
        fun start(sdkHash: String?) {
            // Errors that parts report through ErrorLogger go to the SDK's logger, as AdsInitializer sets.
            ErrorLogger.setReporter(Logger2)
            sessionInitializer.start(sdkHash)
            ServiceLocator.vastDomain.initialize()
        }
    }
}
