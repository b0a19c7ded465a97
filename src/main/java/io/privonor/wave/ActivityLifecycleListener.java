/*
 * Callback contract for activity lifecycle changes, in which each method receives only the
 * Activity. DefaultImpls follows Kotlin's pattern for interface default bodies: static helpers
 * that take the listener as their first argument and do nothing. An implementer that wants the
 * no-op behaviour forwards its callback to the matching helper.
 */
package io.privonor.wave;

import android.app.Activity;

public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    // Default no-op implementations.
    public static abstract class DefaultImpls {
        /**
         * The listener argument is unused; it exists so implementers can forward with this as the
         * first argument.
         */
        public static void onActivityCreated(ActivityLifecycleListener activityLifecycleListener, Activity activity) {
        }

        public static void onActivityDestroyed(ActivityLifecycleListener activityLifecycleListener, Activity activity) {
        }

        public static void onActivityPaused(ActivityLifecycleListener activityLifecycleListener, Activity activity) {
        }

        public static void onActivityResumed(ActivityLifecycleListener activityLifecycleListener, Activity activity) {
        }

        public static void onActivityStarted(ActivityLifecycleListener activityLifecycleListener, Activity activity) {
        }

        public static void onActivityStopped(ActivityLifecycleListener activityLifecycleListener, Activity activity) {
        }
    }
}
