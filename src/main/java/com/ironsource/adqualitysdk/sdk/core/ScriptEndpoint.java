/*
 * One end of an event's way between scripts: the script that owns it.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class ScriptEndpoint {
    public final ScriptOwner owner;

    public ScriptEndpoint(ScriptOwner owner) {
        this.owner = owner;
    }
}
