/*
 * The rules runtime a function runs in; its tag names it in error reports.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class ScriptDispatcher {
    private final String tag;

    public ScriptDispatcher(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
