/*
 * An ad network's session: its details (adapter and SDK) and whether it is closed.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class NetworkSession {
    private final String details;
    private volatile boolean closed;

    public NetworkSession(String details) {
        this.details = details;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    public String getDetails() {
        return details;
    }
}
