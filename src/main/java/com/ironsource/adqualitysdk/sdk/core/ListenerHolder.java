/*
 * The session state trackers of the ad networks, by request id.
 */
package com.ironsource.adqualitysdk.sdk.core;

import java.util.concurrent.ConcurrentHashMap;

public final class ListenerHolder {
    public final ConcurrentHashMap<String, SessionStateTracker> trackers = new ConcurrentHashMap<>();

    public SessionStateTracker getSessionTracker(String id) {
        return trackers.get(id);
    }
}
