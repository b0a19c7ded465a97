/*
 * Manages the SDK's sessions with the ad networks: starts each network's session (SdkInitTask on the
 * task queue), tracks the requests open and waiting, the failure texts and request bodies per
 * network, and holds the publisher's init listener.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SessionManager2 {
    public final AtomicBoolean closed = new AtomicBoolean();
    public final ListenerHolder listeners = new ListenerHolder();
    private final String appKey;
    private final ISAdQualityInitListener initListener;
    private final Collection<RequestKey> pending = new ConcurrentLinkedQueue<>();
    private final Set<String> acquired = new HashSet<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JSONObject> requestBodies = new HashMap<>();

    public SessionManager2(String appKey, ISAdQualityInitListener initListener) {
        this.appKey = appKey;
        this.initListener = initListener;
    }

    /** Starts an ad network's session on the task queue. */
    public void startSession(Context context, RequestState state, String sessionId, boolean testMode,
                             ResultCallback callback) {
        TaskScheduler.post(new SdkInitTask(this, state, state.requestKey, sessionId, testMode, callback,
                appKey, new CallbackRegistry(), context));
    }

    public ISAdQualityInitListener getInitListener() {
        return initListener;
    }

    /** Takes the session slot of a network; false when it is taken already. */
    public synchronized boolean tryAcquire(String id) {
        return acquired.add(id);
    }

    public static Collection<RequestKey> pendingRequests(SessionManager2 manager) {
        return manager.pending;
    }

    public static Map<String, String> getTokens(SessionManager2 manager) {
        return manager.tokens;
    }

    public static Map<String, JSONObject> getRequestBodies(SessionManager2 manager) {
        return manager.requestBodies;
    }

    /** The body of a network's session request: the network's id, name and required SDK version. */
    public static JSONObject buildRequestBody(SessionManager2 manager, RequestState state) {
        JSONObject body = new JSONObject();
        try {
            body.put("id", state.requestKey.id);
            body.put("name", state.requestKey.name);
            body.put("sdkVersion", state.getRequiredSdkVersion());
        } catch (JSONException e) {
            // the values are plain strings
        }
        return body;
    }
}
