/*
 * What the publisher set for its session: the listener its events go to (none when not set).
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class SessionSettings {
    public SessionEventListener eventListener;
}
