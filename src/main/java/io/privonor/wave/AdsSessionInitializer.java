/*
 * Runs SDK session start-up through a fixed chain of collaborators that the constructor supplies
 * and final fields hold. The only entry point, start, takes the SDK hash and calls each component
 * once, in order, on the caller's thread. Logging and the mediator come first.
 * Environment.lockedByInit is set next, and then session tracking, mediation, config, billing,
 * events and app-open handling are set up.
 */
package io.privonor.wave;

import io.privonor.wave.mediation.MediationInitializer;
import io.privonor.wave.repo.BillingRepository;

/**
 * Orchestrates SDK session setup by invoking the component initializers in order.
 */
public final class AdsSessionInitializer {

    private final ActivityLifecycleTracker activityLifecycleTracker;
    private final SdkInfo2 sdkContext;
    private final MediationInitializer mediationInitializer;
    private final BillingRepository billingRepository;
    private final EventForwarder eventHandler;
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

    public AdsSessionInitializer(
            ActivityLifecycleTracker activityLifecycleTracker,
            SdkInfo2 sdkContext,
            MediationInitializer mediationInitializer,
            BillingRepository billingRepository,
            EventForwarder eventHandler,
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
        this.activityLifecycleTracker = activityLifecycleTracker;
        this.sdkContext = sdkContext;
        this.mediationInitializer = mediationInitializer;
        this.billingRepository = billingRepository;
        this.eventHandler = eventHandler;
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

    /**
     * No flag in this class records that start has run, so a second call repeats every step below.
     */
    public final void start(String sdkHash) {
        // Logcat, the mediator and the Sentry sink are started before any other step, so they are
        // already running when the later initializers execute.
        logcatLogger.start();
        mediator.init();
        sentryLogSink.start();
        // Set before the native library load and the hash assignment; nothing in this class clears
        // it again.
        Environment.Companion.lockInit();
        nativeLibraryLoader.loadNativeLibrary();
        // The hash is stored before the ad ID refresh, the device prefetch and all later
        // initializers, so those steps run with it already set.
        sdkContext.setSdkHash(sdkHash);
        gpsAdIdProvider.refresh();
        deviceInfoProvider.prefetch();
        activityLifecycleTracker.register();
        // Mediation setup runs after lifecycle registration and before the session config check.
        mediationInitializer.invoke();
        configManager.checkSessionConfig();
        billingRepository.initialize();
        eventHandler.init();
        iectTrigger.init();
        loggerService.initialize();
        appOpenDetector.initialize();
        // App-open detection is initialized before the app-open event service starts; these two
        // calls close the sequence.
        appOpenEventService.start();
    }
}
