/*
 * The publisher's listener for the SDK's events: each event's name and data.
 */
package com.ironsource.adqualitysdk.sdk.core;

import org.json.JSONObject;

public interface SessionEventListener {
    void onEvent(String eventName, JSONObject data);
}
