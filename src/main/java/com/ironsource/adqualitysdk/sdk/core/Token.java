/*
 * One token of a rules script: its kind and text.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class Token {
    public final TokenType type;
    public final String text;

    public Token(TokenType type, String text) {
        this.type = type;
        this.text = text;
    }

    @Override
    public String toString() {
        return type + " " + text;
    }
}
