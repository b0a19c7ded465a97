/*
 * A network's session failed: its tracker takes the reason and logs it with its state.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class FailureEventTask implements Runnable {
    public final ListenerHolder holder;
    public final String id;
    public final FailureReason reason;

    public FailureEventTask(ListenerHolder holder, String id, FailureReason reason) {
        this.holder = holder;
        this.id = id;
        this.reason = reason;
    }

    @Override
    public void run() {
        SessionStateTracker tracker = holder.getSessionTracker(id);
        if (tracker != null) {
            tracker.reason = reason;
            tracker.setState(SessionState.ACTIVE);
        }
    }
}
