/*
 * Stores the current wall-clock time through the given store each time any activity of the app is
 * paused or stopped. It registers one lifecycle listener with the tracker when first initialized.
 * Since pause and stop both write, the stored value is always the latest of those moments; the
 * other lifecycle callbacks do nothing.
 */
package io.privonor.wave;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Records the current time whenever an activity of the app is paused or stopped.
 */
public final class AppOpenDetector {
    private final ActivityLifecycleTracker application;
    private final AdIdCallback timestampStore;

    /**
     * Guards against registering the listener twice; it is never cleared, so the detector cannot
     * be initialized again.
     */
    private boolean initialized;

    /**
     * Creates a new instance of AppOpenDetector.
     *
     * @param application The tracker used to register lifecycle callbacks
     * @param timestampStore Receives the recorded timestamps
     */
    public AppOpenDetector(@NonNull ActivityLifecycleTracker application, @NonNull AdIdCallback timestampStore) {
        this.application = application;
        this.timestampStore = timestampStore;
    }

    /**
     * Initialize the app open detector by registering the lifecycle callback.
     *
     * Calls after the first one do nothing.
     */
    public void initialize() {
        // A second call returns before logging or registering, so only one listener ever writes
        // timestamps.
        if (initialized) return;
        initialized = true;

        Logger2.INSTANCE.log(Logger2.LogCategory.Init, Logger2.LogCategory.AppOpen, "Initializing app open detector");
        
        application.addCallback(new ActivityLifecycleListener() {
            @Override
            public void onActivityCreated(@NonNull Activity activity) {}

            @Override
            public void onActivityStarted(@NonNull Activity activity) {}

            @Override
            public void onActivityResumed(@NonNull Activity activity) {}

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Uses System.currentTimeMillis, so the value is epoch milliseconds and follows
                // changes to the device clock.
                timestampStore.saveTimestamp(System.currentTimeMillis());
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                timestampStore.saveTimestamp(System.currentTimeMillis());
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {}
        });
    }
}
