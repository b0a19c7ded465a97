/*
 * Feeds the app's activity starts and resumes to the SDK's activity listeners (the rules' activity
 * triggers), once registered with the application.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only starts and resumes are passed on; the other callbacks stay empty because
 * ActivityLifecycleListener has no methods for them.
 */
public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * A copy-on-write list lets listeners be added or removed while a callback is looping, because
     * each loop walks a snapshot of the list.
     */
    public final CopyOnWriteArrayList<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Nothing reaches the listeners until this is called with the app's Application.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Listeners are called in the order they were added, on the thread where the platform
        // delivers lifecycle callbacks (the main thread).
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
