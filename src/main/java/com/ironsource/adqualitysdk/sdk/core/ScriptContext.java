/*
 * The script a rule node was loaded from: its id and name (its file and name as a definition).
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class ScriptContext extends RuleDefinition {
    public final String scriptId;
    public final String scriptName;

    public ScriptContext(String scriptId, String scriptName) {
        super(scriptId, scriptName);
        this.scriptId = scriptId;
        this.scriptName = scriptName;
    }
}
