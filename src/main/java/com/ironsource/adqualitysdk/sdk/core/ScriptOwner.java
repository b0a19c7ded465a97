/*
 * A loaded rules script: its id and name.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class ScriptOwner {
    public final String id;
    public final String name;

    public ScriptOwner(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
