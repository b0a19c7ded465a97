/*
 * Reports kept for a later dispatch.
 */
package com.ironsource.adqualitysdk.sdk.core;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class CacheBase {
    /**
     * The list is public, and only add locks this object, so a reader that needs a consistent view
     * must lock it too.
     */
    public final List<JSONObject> reports = new ArrayList<>();

    public synchronized void add(JSONObject report) {
        reports.add(report);
    }
}
