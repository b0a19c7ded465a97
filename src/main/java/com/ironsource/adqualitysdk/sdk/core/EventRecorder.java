/*
 * Records each report the core makes, the latest first, up to a hundred.
 */
package com.ironsource.adqualitysdk.sdk.core;

import org.json.JSONObject;

import java.util.LinkedList;

public final class EventRecorder {
    public final LinkedList<JSONObject> recent = new LinkedList<>();

    public synchronized void record(JSONObject report) {
        recent.addFirst(report);
        if (recent.size() > 100) {
            recent.removeLast();
        }
    }
}
