/*
 * Holds the one DeviceState of the process.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class Instance {
    private static final DeviceState state = new DeviceState();

    private Instance() {
    }

    public static Object get() {
        return state;
    }
}
