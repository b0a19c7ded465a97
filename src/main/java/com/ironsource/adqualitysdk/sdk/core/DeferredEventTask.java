/*
 * The deferred half of an activity trigger: after the main-thread queue has run what was pending,
 * the event goes to the handlers that wait for deferred events.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;

import java.util.Collections;

public final class DeferredEventTask implements Runnable {
    public final ActivityTrigger trigger;
    public final String eventName;
    public final Activity activity;

    public DeferredEventTask(ActivityTrigger trigger, String eventName, Activity activity) {
        this.trigger = trigger;
        this.eventName = eventName;
        this.activity = activity;
    }

    @Override
    public void run() {
        EventDispatcher.dispatch(trigger.tracker, eventName, true, true, Collections.singletonList(activity));
    }
}
