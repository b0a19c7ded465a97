/*
 * A rules script's error: which script, which function and line, what went wrong; sent as an error
 * report with these details.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class ErrorReport implements ErrorCallback {
    public final String scriptId;
    public final String scriptName;
    public final String key;
    public final int line;
    public final String message;
    public final ParseException cause;

    public ErrorReport(String scriptId, String scriptName, String key, int line, String message, ParseException cause) {
        this.scriptId = scriptId;
        this.scriptName = scriptName;
        this.key = key;
        this.line = line;
        this.message = message;
        this.cause = cause;
    }

    public ErrorReport(String scriptId, String scriptName, String key, int line, String message) {
        this(scriptId, scriptName, key, line, message, null);
    }

    public void send(String tag) {
        ErrorLogger.reportError(tag, message, cause, this);
    }

    @Override
    public String details() {
        return scriptId + ' ' + scriptName + ' ' + key + ':' + line;
    }
}
