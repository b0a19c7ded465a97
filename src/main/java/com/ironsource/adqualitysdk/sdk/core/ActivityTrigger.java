/*
 * Turns activity start and resume callbacks into tracker events. When the activity passes the
 * tracker's filter list, a name is built from a base string, an event with that name is dispatched
 * at once with the activity as its only argument, and a DeferredEventTask with the same name and
 * activity is posted to Dispatcher. Both callbacks run the same steps, so an activity that is
 * started and then resumed produces two dispatches and two posted tasks.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;

import com.inmobi.media.Ej$$ExternalSyntheticOutline1;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;

public final class ActivityTrigger implements ActivityLifecycleListener {

    public final EventDispatcher tracker;
    /**
     * Passed unchanged to EventDispatcher.matchesFilters on every callback.
     */
    public final ArrayList filterList;

    public ActivityTrigger(
        EventDispatcher tracker, 
        ArrayList filterList
    ) {
        this.tracker = tracker;
        this.filterList = filterList;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        String event_name = StringFog.decrypt("", "");
        // When the filter check fails, nothing is dispatched or posted. The final event name is
        // built only after this check passes.
        if(EventDispatcher.matchesFilters(tracker, activity, filterList)) {
            event_name = Ej$$ExternalSyntheticOutline1.m("", "", event_name);
            // The immediate dispatch is called before the deferred task is posted, and both
            // receive the same event name.
            EventDispatcher.dispatch(tracker, event_name, true, false, Collections.singletonList(activity));
            Dispatcher.post(new DeferredEventTask(this, event_name, activity));
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        String event_name = StringFog.decrypt("", "");
        if ( EventDispatcher.matchesFilters(tracker, activity, filterList) ) {
            event_name = Ej$$ExternalSyntheticOutline1.m("", "", event_name);
            EventDispatcher.dispatch(tracker, event_name, true, false, Collections.singletonList(activity));
            Dispatcher.post(new DeferredEventTask(this, event_name, activity));
        }
    }
}
