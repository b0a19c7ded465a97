/*
 * Runs a publisher session with the publisher's settings.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class SessionController {
    public final SessionSettings session;

    public SessionController(SessionSettings session) {
        this.session = session;
    }
}
