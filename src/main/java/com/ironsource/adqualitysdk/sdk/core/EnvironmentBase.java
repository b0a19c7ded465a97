/*
 * The environment a session runs in: the SDK core.
 */
package com.ironsource.adqualitysdk.sdk.core;

public class EnvironmentBase {
    public final Core core;

    public EnvironmentBase(Core core) {
        this.core = core;
    }
}
