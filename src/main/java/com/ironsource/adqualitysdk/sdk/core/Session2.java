/*
 * A publisher session of the SDK, in its environment.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class Session2 {
    public final EnvironmentBase environment;

    public Session2(EnvironmentBase environment) {
        this.environment = environment;
    }
}
