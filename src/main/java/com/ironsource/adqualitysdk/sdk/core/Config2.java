/*
 * The SDK's config: its JSON, the default report id and the id used on restricted devices.
 */
package com.ironsource.adqualitysdk.sdk.core;

import org.json.JSONObject;

public final class Config2 {
    public JSONObject json;
    public final String defaultId;
    private final String fallbackId;

    public Config2(JSONObject json, String defaultId, String fallbackId) {
        this.json = json;
        this.defaultId = defaultId;
        this.fallbackId = fallbackId;
    }

    public String fallbackId() {
        return fallbackId;
    }
}
