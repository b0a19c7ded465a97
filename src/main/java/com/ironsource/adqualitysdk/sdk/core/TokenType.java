/*
 * The kinds of a rules script's tokens.
 */
package com.ironsource.adqualitysdk.sdk.core;

public enum TokenType {
    SYMBOL, OPERATOR, FIELD, STRING, IDENTIFIER, NUMBER, DOTTED_NAME
}
