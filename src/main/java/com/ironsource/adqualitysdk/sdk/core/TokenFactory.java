/*
 * Makes the tokenizer's tokens; the one-char symbol tokens are made once, by ASCII code.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class TokenFactory {
    public static TokenFactory instance;

    /**
     * Each index is an ASCII code from 0 to 127, holding the SYMBOL token for that one char. For
     * example, index 40 holds SYMBOL "(".
     */
    public final Token[] symbols = new Token[128];
    public final boolean symbolsCached;

    public TokenFactory() {
        for (char c = 0; c < symbols.length; c++) {
            symbols[c] = new Token(TokenType.SYMBOL, String.valueOf(c));
        }
        // This is set only after all 128 entries are filled.
        symbolsCached = true;
    }

    /**
     * Two chars join into one OPERATOR token, for example '=' and '=' give "==". Unlike symbols, a
     * new token is made on each call.
     */
    public Token pair(char first, char second) {
        return new Token(TokenType.OPERATOR, new String(new char[]{first, second}));
    }

    public Token field(String text) {
        return new Token(TokenType.FIELD, text);
    }

    public Token quoted(String text) {
        return new Token(TokenType.STRING, text);
    }

    public Token identifier(String text) {
        return new Token(TokenType.IDENTIFIER, text);
    }

    public Token number(String text) {
        return new Token(TokenType.NUMBER, text);
    }
}
