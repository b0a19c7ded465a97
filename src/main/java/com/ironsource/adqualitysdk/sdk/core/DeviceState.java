/*
 * What the SDK knows of the device: whether its ad tracking is restricted, its info JSON (one key of
 * which gives the URL prefix), whether it is ready, and the state at the last dispatched report
 * against the current one.
 */
package com.ironsource.adqualitysdk.sdk.core;

import org.json.JSONObject;

public final class DeviceState {
    public boolean restricted;
    public boolean ready;
    public JSONObject json = new JSONObject();
    public String jsonKey = "";
    public int lastState;
    public int state;

    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized int currentState() {
        return state;
    }
}
