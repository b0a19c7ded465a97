/*
 * A network's session started: makes its state tracker (named after the network, with its
 * session's details) and marks it started.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class SessionStartedTask implements Runnable {
    public final ListenerHolder holder;
    public final String id;
    public final RequestState state;
    public final boolean testMode;

    public SessionStartedTask(ListenerHolder holder, String id, RequestState state, boolean testMode) {
        this.holder = holder;
        this.id = id;
        this.state = state;
        this.testMode = testMode;
    }

    @Override
    public void run() {
        SessionStateTracker tracker = new SessionStateTracker(state.requestKey.name);
        tracker.details = state.session.getDetails();
        tracker.sdkVersion = state.getRequiredSdkVersion();
        holder.trackers.put(state.requestKey.id, tracker);
        tracker.setState(SessionState.STARTED);
    }
}
