/*
 * Starts the SDK's shared services once per SdkInitializer instance: the settings store is
 * bootstrapped first, then the media cache drops its expired files, impression tracking and
 * analytics start, S2S tracking starts and the video settings are fetched last. Both constructors leave the instance un-initialized.
 */
package io.privonor.wave;

public final class SdkInitializer {
    private boolean initialized;

    public SdkInitializer() {
    }

    public SdkInitializer(int i) {
    }

    // Starts the SDK services only on the first call.
    public final void initialize() {
        if (this.initialized) {
            return;
        }
        // The flag is set before any service starts, so a second call made while startup is still
        // running returns at once instead of starting services twice.
        this.initialized = true;
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        SdkBootstrap.start(serviceLocator.getSettingsStore());
        serviceLocator.getEventBus().cleanExpiredCache();
        serviceLocator.getRequestQueue().startImpressionTracking();
        serviceLocator.getTracker().init();
        serviceLocator.getPresenter().initTracking();
        serviceLocator.getScheduler().fetchConfig();
    }
}
