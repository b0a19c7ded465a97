/*
 * The session value a signed request carries.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class SessionInfo {
    private final Object value;

    public SessionInfo(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
