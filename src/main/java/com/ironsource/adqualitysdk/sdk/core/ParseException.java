/*
 * A rule function body that could not be parsed, with the line offset where parsing stopped.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class ParseException extends Exception {
    public final int position;

    public ParseException(String message, int position) {
        super(message);
        this.position = position;
    }
}
