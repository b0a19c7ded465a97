/*
 * Runs one initialization request for a session manager. It exits early if the manager is closed,
 * the state is null, the key is already pending, or no listener holder exists. Otherwise it posts
 * a session-started event, delivers the callback if the session is open, and checks the required
 * SDK version, handing off to InitFailedTask when that check fails. After logging, it installs
 * success, failure and cancel handlers in a fresh registry map and may post ready and open tasks.
 * If the manager refuses to acquire the id, it queues the key as pending.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;

import com.inmobi.media.Ej$$ExternalSyntheticOutline1;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class SdkInitTask extends BaseTask {

    public final String appKey;
    public final CallbackRegistry callbackRegistry;
    public final RequestState state;
    public final RequestKey requestKey;

    public final SessionManager2 manager;
    public final String sessionId;
    public final boolean testMode;

    public final ResultCallback callback;

    public SdkInitTask(SessionManager2 m, RequestState s, RequestKey k, String id, boolean tm,
                       ResultCallback cb, String appKey, CallbackRegistry registry, Context ctx) {
        manager = m;
        state = s;
        requestKey = k;
        sessionId = id;
        testMode = tm;
        callback = cb;
        this.appKey = appKey;
        this.callbackRegistry = registry;
    }

    @Override
    public final void run() {
        // The pending check lets a key queued by an earlier run block every later run of the same
        // key.
        if (manager.closed.get() || state == null || SessionManager2.pendingRequests(manager).contains(requestKey)) {
            return;
        }

        ListenerHolder localListener = manager.listeners;
        if (localListener == null) {
            return;
        }

        String reqId = sessionId;
        RequestState stateArg = state;
        boolean tmFlag = testMode;
        SessionStartedTask startedTask = new SessionStartedTask(localListener, reqId, stateArg, tmFlag);
        Dispatcher.post(startedTask);

        RequestState tempState1 = state;
        boolean isFinished;
        synchronized (tempState1) {
            isFinished = tempState1.session.isClosed();
        }
        // The callback can be delivered here for an open session and again below for a silent
        // state, since the two checks are independent.
        if (!isFinished && callback != null) {
            Dispatcher.deliver(callback);
        }

        SessionManager2 mgrRef = manager;
        RequestState stateRef = state;
        mgrRef.getClass();
        String reqSdkVer = stateRef.getRequiredSdkVersion();
        if (reqSdkVer != null) {
            String currentSdkVer = IronSourceAdQuality.getSDKVersion();
            // Only a negative comparison hands off to InitFailedTask, which then skips handler
            // setup and session tasks; a null requirement skips the check.
            int cmpResult = VersionComparator.compare(currentSdkVer, reqSdkVer);
            if (cmpResult < 0) {
                InitFailedTask failedTask = new InitFailedTask(this);
                Dispatcher.post(failedTask);
                return;
            }
        }

        String digestSuffix1 = StringFog.decrypt("", "");

        StringBuilder builderRef = new StringBuilder();
        String part1 = StringFog.decrypt("", "");
        builderRef.append(part1);

        Ej$$ExternalSyntheticOutline1.m(appKey, "", builderRef, "");

        String modeText;
        String modeKey;
        if (testMode) {
            modeText = "";
            modeKey = "";
        } else {
            modeText = "";
            modeKey = "";
        }
        String logText = builderRef.append(StringFog.decrypt(modeText, modeKey)).toString();

        int defLevel = ErrorLogger.defaultLevel;
        String formattedMsg = MessageFormatter.format("", "", new StringBuilder(), digestSuffix1);

        boolean specLevelFlag = false;
        Log2.write(formattedMsg, formattedMsg, logText, specLevelFlag);

        CallbackRegistry regRef = callbackRegistry;
        // A new map replaces any earlier callbacks on the registry, so handlers from a previous
        // run are dropped.
        HashMap tmpMap = regRef.createCallbackMap();
        regRef.callbacks = tmpMap;

        tmpMap.put(CallbackRegistry.KEY_SUCCESS, new SuccessHandler(regRef));
        regRef.callbacks.put(CallbackRegistry.KEY_FAILURE, new FailureHandler(regRef));
        regRef.callbacks.put(CallbackRegistry.KEY_CANCEL, new CancelHandler(regRef));

        RequestState flowState = state;
        boolean silentFlag = flowState.isSilent();
        if (silentFlag && callback != null) {
            Dispatcher.deliver(callback);
        }

        LogCategory logCat = LogCategory.getInstance();
        boolean isLogEnabled = logCat.isEnabled();
        // When the log category is enabled the method stops here, so the ready and open tasks and
        // the acquire step are all skipped.
        if (isLogEnabled) {
            return;
        }

        SessionManager2 smMgr = manager;
        RequestState smState = state;
        String smAppKey = appKey;
        // closed is read again here; if it is set, the state-change and open tasks are not posted,
        // but the acquire step below still runs.
        if (!smMgr.closed.get()) {
            String smId = smState.requestKey.id;
            ListenerHolder holder = smMgr.listeners;
            if (holder != null) {
                SessionState ready = SessionState.READY;
                // READY is posted before the open task, and both go through Dispatcher.post in
                // that order.
                SessionStateChangedTask stateChanged = new SessionStateChangedTask(
                        holder, smId, ready);
                Dispatcher.post(stateChanged);
                SessionOpenTask openTask = new SessionOpenTask(smMgr, smState, smId, smAppKey);
                Dispatcher.post(openTask);
            }
        }

        SessionManager2 mgrAlt = manager;
        String idAlt = state.requestKey.id;
        boolean acquired = mgrAlt.tryAcquire(idAlt);
        // A refused acquire records the key as pending, which makes any later run for the same key
        // return at its first check.
        if (!acquired) {
            SessionManager2.pendingRequests(manager).add(requestKey);
            return;
        }
    }
}
