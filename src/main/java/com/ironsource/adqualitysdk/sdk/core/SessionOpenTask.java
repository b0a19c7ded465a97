/*
 * Opens a network's session once it is ready: its tracker becomes active, unless the manager closed.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class SessionOpenTask implements Runnable {
    public final SessionManager2 manager;
    public final RequestState state;
    public final String id;
    public final String appKey;

    public SessionOpenTask(SessionManager2 manager, RequestState state, String id, String appKey) {
        this.manager = manager;
        this.state = state;
        this.id = id;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        SessionStateTracker tracker = manager.listeners.getSessionTracker(id);
        if (!manager.closed.get() && tracker != null) {
            tracker.setState(SessionState.ACTIVE);
        }
    }
}
