/*
 * Watches the app's process lifecycle and tells its tracker of each start and stop.
 */
package com.moloco.sdk.acm.services

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ApplicationLifecycleObserver(val tracker: Tracker) : DefaultLifecycleObserver {

    interface Tracker {
        fun onLifecycleEvent()
    }

    override fun onStart(owner: LifecycleOwner) {
        tracker.onLifecycleEvent()
    }

    override fun onStop(owner: LifecycleOwner) {
        tracker.onLifecycleEvent()
    }
}
