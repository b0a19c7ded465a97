/*
 * Moves a network's session tracker to a new state.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class SessionStateChangedTask implements Runnable {
    public final ListenerHolder holder;
    public final String id;
    public final SessionState state;

    public SessionStateChangedTask(ListenerHolder holder, String id, SessionState state) {
        this.holder = holder;
        this.id = id;
        this.state = state;
    }

    @Override
    public void run() {
        // A null tracker, as when none is held for this id yet, makes the task do nothing, so the
        // state change is dropped rather than kept for later.
        SessionStateTracker tracker = holder.getSessionTracker(id);
        if (tracker != null) {
            tracker.setState(state);
        }
    }
}
