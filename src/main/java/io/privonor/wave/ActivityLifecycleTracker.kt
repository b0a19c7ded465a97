/*
 * Forwards activity lifecycle events from the Application to added ActivityLifecycleListener
 * objects. register hooks this object into the Application once. After that, every callback except
 * onActivitySaveInstanceState logs an analytics event with the activity's canonical class name and
 * then notifies every listener. Both steps run inside a block handed to cpuExecutor rather than
 * inline. Listeners can be added at any time through addCallback.
 */
package io.privonor.wave

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.privonor.wave.threading.cpuExecutor
import java.util.concurrent.CopyOnWriteArraySet

class ActivityLifecycleTracker(private val application: Application) :
    Application.ActivityLifecycleCallbacks {

    /**
     * CopyOnWriteArraySet keeps insertion order, so listeners are notified in the order they were added.
     * Adding the same listener twice notifies it only once. Nothing removes listeners.
     */
    private val callbacks = CopyOnWriteArraySet<ActivityLifecycleListener>()
    /**
     * Guards register against repeated calls, since each extra registration would make Android
     * deliver every event again.
     */
    private var registered = false

    fun register() {
        if (registered) {
            return
        }
        registered = true
        Logger2.analytics.log(
            Logger2.LogCategory.Init,
            Logger2.LogCategory.Activity,
            "Registering for Activities lifecycle"
        )
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Logging and listener calls run later in a cpuExecutor block, so listeners may see the
        // activity after this Android callback has already returned.
        cpuExecutor {
            Logger2.analytics.event(
                Logger2.LogCategory.Activity,
                "Activity created",
                AnalyticsKey.ActivityName to activity.javaClass.canonicalName
            )
            callbacks.forEach { it.onActivityCreated(activity) }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        cpuExecutor {
            Logger2.analytics.event(
                Logger2.LogCategory.Activity,
                "Activity destroyed",
                AnalyticsKey.ActivityName to activity.javaClass.canonicalName
            )
            callbacks.forEach { it.onActivityDestroyed(activity) }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        cpuExecutor {
            Logger2.analytics.event(
                Logger2.LogCategory.Activity,
                "Activity paused",
                AnalyticsKey.ActivityName to activity.javaClass.canonicalName
            )
            callbacks.forEach { it.onActivityPaused(activity) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        cpuExecutor {
            Logger2.analytics.event(
                Logger2.LogCategory.Activity,
                "Activity resumed",
                AnalyticsKey.ActivityName to activity.javaClass.canonicalName
            )
            callbacks.forEach { it.onActivityResumed(activity) }
        }
    }

    /**
     * Left empty, so saving instance state is neither logged nor forwarded to listeners.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        cpuExecutor {
            Logger2.analytics.event(
                Logger2.LogCategory.Activity,
                "Activity started",
                AnalyticsKey.ActivityName to activity.javaClass.canonicalName
            )
            callbacks.forEach { it.onActivityStarted(activity) }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        cpuExecutor {
            Logger2.analytics.event(
                Logger2.LogCategory.Activity,
                "Activity stopped",
                AnalyticsKey.ActivityName to activity.javaClass.canonicalName
            )
            callbacks.forEach { it.onActivityStopped(activity) }
        }
    }

    /**
     * Works before or after register. Each queued block notifies whatever listeners the set holds
     * when that block runs.
     */
    fun addCallback(callback: ActivityLifecycleListener) {
        this.callbacks.add(callback)
    }
}
