/*
 * Reports that an init request requires a newer SDK. Unless the token map already has the request
 * id, it posts a failure event with UNKNOWN reason and stores a request body with a flag set to
 * false. It then stores a reason string from the session tracker as the token and notifies the
 * init listener if the session is closed. Finally it reports the failure to the crash reporter.
 * The token entry put for the id is what the early return checks on later runs.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.inmobi.media.Ej$$ExternalSyntheticOutline1;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitFailedTask extends BaseTask {

    public final SdkInitTask task;

    public InitFailedTask(SdkInitTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        SdkInitTask t = task;
        boolean containsKey = SessionManager2.getTokens(t.manager).containsKey(task.state.requestKey.id);

        if (containsKey) {
            return;
        }

        ListenerHolder holder = task.manager.listeners;
        // Without a listener holder nothing is recorded, not even the token, so a later run that
        // has a holder still does the full work.
        if (holder == null) {
            return;
        }

        String reason = task.state.requestKey.id;
        FailureReason failureReason = FailureReason.UNKNOWN;
        FailureEventTask failTask = new FailureEventTask(holder, reason, failureReason);
        Dispatcher.post(failTask);

        SdkInitTask delegate = task;
        JSONObject bodyObj = SessionManager2.buildRequestBody(delegate.manager, delegate.state);

        try {
            String tryKey = StringFog.decrypt("", "");
            bodyObj.put(tryKey, false);
        } catch (JSONException e) {
            // the flag is optional in the request body
        }

        SessionManager2.getRequestBodies(task.manager).put(task.state.requestKey.id, bodyObj);

        SessionStateTracker stateTracker = holder.getSessionTracker(task.state.requestKey.id);

        // The token is null when the holder has no tracker for the id, and that null is still
        // stored under the id.
        String reasonStr = stateTracker != null ? stateTracker.describeReason(stateTracker.reason) : null;

        SessionManager2.getTokens(task.manager).put(task.state.requestKey.id, reasonStr);

        RequestState stateLock = task.state;
        boolean isFinished;
        // isClosed is read under the state's monitor, the same lock SdkInitTask takes for this
        // read.
        synchronized (stateLock) {
            isFinished = stateLock.session.isClosed();
        }

        if (isFinished) {
            ISAdQualityInitListener initListener = task.manager.getInitListener();
            ISAdQualityInitError errorCode =
                    ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK;

            StringBuilder failMsgBuilder = new StringBuilder();
            Ej$$ExternalSyntheticOutline1.m(task.state.requestKey.name, "", failMsgBuilder, "");

            String finalText = MessageJoiner.join("", "",
                    failMsgBuilder.append(task.state.session.getDetails())
                            .append(StringFog.decrypt("", ""))
                            .append(task.state.getRequiredSdkVersion()));

            initListener.adQualitySdkInitFailed(errorCode, finalText);
        }

        String across = StringFog.decrypt("", "");
        // Crash reporting runs whether or not the listener was told, and reasonStr may be null
        // here.
        CrashReporter.report(across, reasonStr, null, true, true, false);
    }
}
