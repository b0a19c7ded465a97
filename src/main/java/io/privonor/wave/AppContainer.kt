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
import io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters
import io.privonor.wave.api.shared.wrapper.v1.Wrapper
import io.privonor.wave.api.third_party.iab.openrtb.v2.BidRequest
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
    private val deviceData by lazy { DeviceInfo2(application(), NetworkTypeDetector(application())) }
    private val deviceInfoProvider by lazy { DeviceInfoProvider(deviceData, gpsAdIdProvider) }
    private val activityTracker by lazy { ActivityLifecycleTracker(application()) }

    val grpcClient: GrpcClient by lazy {
        val baseUrl = Environment.current.url
        // A plain-text base URL speaks HTTP/2 without TLS, as gRPC does there.
        val protocols = if (baseUrl.startsWith("http://")) {
            listOf(Protocol.H2_PRIOR_KNOWLEDGE)
        } else {
            listOf(Protocol.HTTP_2, Protocol.HTTP_1_1)
        }
        GrpcClient.Builder()
            .client(OkHttpClient.Builder().protocols(protocols).build())
            .baseUrl(baseUrl)
            .build()
    }

    private val configManager by lazy {
        ConfigManager(SessionStore(grpcClient), preferences, sdkInfo, requestInfo, lifecycleHub, headerProvider)
    }
    private val appOpenDetector by lazy { AppOpenDetector(activityTracker, lifecycleHub) }
    private val appOpenEventService by lazy {
        AppOpenEventService(
            EventSender(UserStatisticsGrpcClient(grpcClient), ::defaultTrackingParameters, headerProvider),
            preferences, packageInfo, lifecycleHub
        )
    }
    private val fullscreenAdManager by lazy { FullscreenAdManager() }
    private val bannerAdManager by lazy { BannerAdManager() }
    private val logcatLogger by lazy { LogcatLogger(preferences, lifecycleHub) }
    private val nativeLibraryLoader by lazy { NativeLibraryLoader() }

    /**
     * The tracking parameters of events that concern no ad, as TrackingParamsFactory.defaultParams
     * builds them; that factory is not in the build yet (its ad parameters need the ad flow).
     */
    private fun defaultTrackingParameters() = TrackingParameters(
        auction = TrackingParameters.Auction("", "", "", ""),
        sdk = sdkInfo.sdk,
        session = sdkInfo.session,
        user = sdkInfo.user,
        device = BidRequest.Device(),
        campaign = TrackingParameters.Campaign(),
        app = sdkInfo.app,
        wrapper = Wrapper(wrapperInfo.name, wrapperInfo.version)
    )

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

    fun getDeviceInfo(): DeviceInfo2 = deviceData

    /** The session start-up, as AdsSessionInitializer.start orders it, over the parts in the build. */
    object sdkStarter {
        fun start(sdkHash: String?) {
            // Errors that parts report through ErrorLogger go to the SDK's logger, as AdsInitializer sets.
            ErrorLogger.setReporter(Logger2)
            logcatLogger.start()
            Environment.lockInit()
            nativeLibraryLoader.loadNativeLibrary()
            sdkInfo.setSdkHash(sdkHash)
            gpsAdIdProvider.refresh()
            deviceInfoProvider.prefetch()
            activityTracker.register()
            configManager.checkSessionConfig()
            appOpenDetector.initialize()
            appOpenEventService.start()
        }
    }
}
