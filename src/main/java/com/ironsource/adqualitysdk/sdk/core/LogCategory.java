/*
 * The SDK's log categories, and the switch (off unless set) that keeps sessions from opening.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class LogCategory {
    public static final LogCategory EVENT_LISTENER = new LogCategory("EVENT_LISTENER");
    private static final LogCategory instance = new LogCategory("");

    public final String name;
    public volatile boolean enabled;

    private LogCategory(String name) {
        this.name = name;
    }

    public static LogCategory getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
