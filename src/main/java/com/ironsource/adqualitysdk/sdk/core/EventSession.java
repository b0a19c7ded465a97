/*
 * A session whose events go to the publisher: closed once it ends; its controller holds the
 * publisher's settings.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class EventSession {
    public volatile boolean closed;
    public final SessionController controller;

    public EventSession(SessionController controller) {
        this.controller = controller;
    }
}
