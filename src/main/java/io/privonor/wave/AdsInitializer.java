/*
 * Performs full SDK initialization, with collaborators injected through the constructor and called
 * in a fixed order by initialize on the caller's thread. It first points crash reporting at the
 * default logger, then starts the logging sinks and the mediator. It writes an init log entry
 * tagged with the SDK hash and sets Environment.lockedByInit. After that it loads the native
 * library and stores the hash. Device identifiers, lifecycle tracking, billing, event and VAST
 * tracking, config, logging, the SDK initializer and app-open handling are brought up last.
 */
package io.privonor.wave;

import io.privonor.wave.dsp.ads.PrivonorAdsInitializationListener;
import io.privonor.wave.dsp.domain.fullscreen.vast.VastEventTracker;
import io.privonor.wave.repo.BillingRepository;

import kotlin.TuplesKt;

public final class AdsInitializer {

    /**
     * initialize calls it late, after the logger service and before app-open handling.
     */
    private final SdkInitializer sdkInitializer;
    private final ActivityLifecycleTracker activityLifecycleTracker;
    private final SdkInfo2 sdkContext;
    private final BillingRepository billingRepository;
    private final EventForwarder eventForwarder;
    private final VastEventTracker vastEventTracker;
    private final ConfigManager configManager;
    private final IectTrigger iectTrigger;
    private final LoggerService loggerService;
    private final AppOpenDetector appOpenDetector;
    private final AppOpenEventService appOpenEventService;
    private final GpsAdIdProvider gpsAdIdProvider;
    private final Mediator mediator;
    private final LogcatLogger logcatLogger;
    private final SentryLogSink sentryLogSink;
    private final NativeLibraryLoader nativeLibraryLoader;
    private final DeviceInfoProvider deviceInfoProvider;

    public AdsInitializer(
            SdkInitializer sdkInitializer,
            ActivityLifecycleTracker activityLifecycleTracker,
            SdkInfo2 sdkContext,
            BillingRepository billingRepository,
            EventForwarder eventForwarder,
            VastEventTracker vastEventTracker,
            ConfigManager configManager,
            IectTrigger iectTrigger,
            LoggerService loggerService,
            AppOpenDetector appOpenDetector,
            AppOpenEventService appOpenEventService,
            GpsAdIdProvider gpsAdIdProvider,
            Mediator mediator,
            LogcatLogger logcatLogger,
            SentryLogSink sentryLogSink,
            NativeLibraryLoader nativeLibraryLoader,
            DeviceInfoProvider deviceInfoProvider
    ) {
        this.sdkInitializer = sdkInitializer;
        this.activityLifecycleTracker = activityLifecycleTracker;
        this.sdkContext = sdkContext;
        this.billingRepository = billingRepository;
        this.eventForwarder = eventForwarder;
        this.vastEventTracker = vastEventTracker;
        this.configManager = configManager;
        this.iectTrigger = iectTrigger;
        this.loggerService = loggerService;
        this.appOpenDetector = appOpenDetector;
        this.appOpenEventService = appOpenEventService;
        this.gpsAdIdProvider = gpsAdIdProvider;
        this.mediator = mediator;
        this.logcatLogger = logcatLogger;
        this.sentryLogSink = sentryLogSink;
        this.nativeLibraryLoader = nativeLibraryLoader;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public final void initialize(
            String sdkHash,
            PrivonorAdsInitializationListener listener
    ) {
        // Runs before every other step, so the error reporter is already the SDK logger while the
        // sinks and initializers below start.
        ErrorLogger.setReporter(Logger2.INSTANCE);
        logcatLogger.start();
        mediator.init();
        sentryLogSink.start();
        // Written only after the three sinks have started; the SDK hash goes with it as a
        // key-value pair under AnalyticsKey.SDKHash.
        Logger2.INSTANCE.log(
                Logger2.LogCategory.API,
                Logger2.LogCategory.Init,
                "Initializing Privonor Ads",
                TuplesKt.to(AnalyticsKey.SDKHash.INSTANCE, sdkHash)
        );
        // Set after the init log entry and before the native library load.
        Environment.Companion.lockInit();
        nativeLibraryLoader.loadNativeLibrary();
        sdkContext.setSdkHash(sdkHash);
        gpsAdIdProvider.refresh();
        deviceInfoProvider.prefetch();
        activityLifecycleTracker.register();
        // Billing and event forwarding run here before the session config check, while
        // AdsSessionInitializer.start checks config before billing.
        billingRepository.initialize();
        eventForwarder.init();
        // VAST event tracking is set up after event forwarding and before the config check.
        vastEventTracker.initialize();
        configManager.checkSessionConfig();
        iectTrigger.init();
        loggerService.initialize();
        // The SDK initializer is initialized after config and logging setup, right before
        // app-open detection.
        sdkInitializer.initialize();
        appOpenDetector.initialize();
        appOpenEventService.start();
    }
}
