/*
 * Delivers one named event and its JSON payload to the session's event listener when the task
 * runs. It drops the event if the owning session was closed first, and only logs, under the
 * event-listener category, when no listener is set.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class ListenerNotifyTask
    extends BaseTask {

    public final EventSession   provider;
    public final String         eventName;
    public final JSONObject     eventData;

    public ListenerNotifyTask(EventSession provider, String eventName, JSONObject eventData) {
        super();
        this.provider  = provider;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public final void run() {
        // A closed session drops the event silently, so an event queued before the close is never
        // delivered.
        if (provider.closed) {
            return;
        }
        SessionEventListener listener = provider.controller.session.eventListener;
        if (listener == null) {
            Log2.log(LogCategory.EVENT_LISTENER,
                    eventName + StringFog.decrypt("", ""));
            return;
        }
        listener.onEvent(eventName, eventData);
    }
}
