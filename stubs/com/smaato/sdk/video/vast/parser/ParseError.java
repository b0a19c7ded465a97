/*
 * Stand-in for another ad SDK's VAST parse-error value (outside code, not on the class path): a
 * message with the exception that caused it. Only ExternalUtils' addParseError builds one.
 */
package com.smaato.sdk.video.vast.parser;

public final class ParseError {
    public final String description;
    public final Exception exception;

    private ParseError(String description, Exception exception) {
        this.description = description;
        this.exception = exception;
    }

    public static ParseError buildFrom(String description, Exception exception) {
        return new ParseError(description, exception);
    }
}
