/*
 * Hooks into an activity lifecycle tracker so that every activity start is logged with the
 * activity's class name and passed to ActivityHooks for recording. initialize logs the init step
 * and registers one listener on the host. Only onActivityStarted does any work; the other
 * callbacks only reject a null activity.
 */
package io.privonor.wave;

import android.app.Activity;

import kotlin.TuplesKt;

public final class ActivityLogger {
    private final ActivityLifecycleTracker host;

    public ActivityLogger(ActivityLifecycleTracker activityLifecycleTracker) {
        activityLifecycleTracker.getClass();
        this.host = activityLifecycleTracker;
    }

    public final void initialize() {
        Logger2.INSTANCE.info(Logger2.LogCategory.Init, Logger2.LogCategory.Logger, "Initializing Logger activities");
        // Until this runs after construction, no activity start is logged or recorded.
        registerCallbacks();
    }

    private final void registerCallbacks() {
        this.host.addCallback(new ActivityLifecycleListener() {
            @Override
            public void onActivityCreated(Activity activity) {
                activity.getClass();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activity.getClass();
                ActivityLogger.this.logActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activity.getClass();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activity.getClass();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activity.getClass();
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activity.getClass();
            }
        });
    }

    private final void logActivity(Activity activity) {
        try {
            AnalyticsKey.ActivityName activityName = AnalyticsKey.ActivityName.INSTANCE;
            // Classes without a canonical name, such as anonymous or local ones, are logged under
            // their simple name instead.
            String canonicalName = activity.getClass().getCanonicalName();
            Logger2.INSTANCE.debug(Logger2.LogCategory.Logger, "Logging Activity", TuplesKt.to(activityName, canonicalName == null ? activity.getClass().getSimpleName() : canonicalName));
            ActivityTracker.INSTANCE.getClass();
            ActivityHooks.INSTANCE.record(activity);
        } catch (Throwable th) {
            AnalyticsKey.ActivityName activityName2 = AnalyticsKey.ActivityName.INSTANCE;
            String canonicalName = activity.getClass().getCanonicalName();
            Logger2.INSTANCE.error(Logger2.LogCategory.Logger, "Failure trying to log Activity", th, TuplesKt.to(activityName2, canonicalName == null ? activity.getClass().getSimpleName() : canonicalName));
        }
    }

    /**
     * Singleton that passes an activity to ActivityHooks.record, the same call logActivity makes,
     * but without the debug log.
     */
    public static final class ActivityTracker {
        public static final ActivityTracker INSTANCE = new ActivityTracker();

        public final void track(Activity activity) {
            activity.getClass();
            ActivityHooks.INSTANCE.record(activity);
        }

        private ActivityTracker() {
        }
    }
}
