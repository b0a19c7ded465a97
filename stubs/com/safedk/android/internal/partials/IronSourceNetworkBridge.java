/*
 * Stand-in for an ad-inspection tool's instrumentation bridge (com.safedk.*), which wraps the SDK's
 * JSON object creation; here it just creates the object.
 */
package com.safedk.android.internal.partials;

import org.json.JSONException;
import org.json.JSONObject;

public class IronSourceNetworkBridge {
    public static JSONObject jsonObjectInit() {
        return new JSONObject();
    }

    public static JSONObject jsonObjectInit(String json) throws JSONException {
        return new JSONObject(json);
    }
}
