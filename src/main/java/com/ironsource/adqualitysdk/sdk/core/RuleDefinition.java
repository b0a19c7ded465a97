/*
 * Where a rule function is defined: its script file and name, as error traces show them.
 */
package com.ironsource.adqualitysdk.sdk.core;

public class RuleDefinition {
    public final String file;
    public final String name;

    public RuleDefinition(String file, String name) {
        this.file = file;
        this.name = name;
    }
}
