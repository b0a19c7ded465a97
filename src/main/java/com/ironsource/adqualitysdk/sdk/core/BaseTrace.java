/*
 * A trace of a script error: its message and frames, given as the error report's details.
 */
package com.ironsource.adqualitysdk.sdk.core;

import java.util.ArrayList;
import java.util.List;

public class BaseTrace implements ErrorCallback {
    public final String tag;
    public final String message;
    public final List<TraceElementInfo> frames = new ArrayList<>();

    public BaseTrace(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public String details() {
        StringBuilder text = new StringBuilder(message);
        for (TraceElementInfo frame : frames) {
            text.append("\n\tat ").append(frame);
        }
        return text.toString();
    }
}
