/*
 * Splits an expression string into Token objects in one left-to-right pass. Each position is
 * classified by its character. Newlines and whitespace are skipped, punctuation becomes
 * single-symbol tokens, and two-character operators such as "==", "&&" and "++" become pair
 * tokens. Quotes start string or character literals, and anything else is tried in turn as an
 * identifier (possibly dotted), a number, then a field, using precompiled patterns through
 * matchAt. Tokens come from one lazily created shared TokenFactory. Input that matches nothing is
 * reported through ErrorLogger with its position and skipped by one character, so the scan always
 * reaches the end of the string.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;

import androidx.fragment.app.Fragment$4$$ExternalSyntheticOutline0;

import com.facebook.login.LoginBehavior$EnumUnboxingLocalUtility;
import com.inmobi.media.Ej$$ExternalSyntheticOutline1;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ExpressionTokenizer {

    /**
     * When true, matchAt reuses one Matcher per pattern per thread instead of creating one on each
     * call. The field is volatile, so a change is seen by other threads.
     */
    public static volatile boolean useThreadLocalCache;
    public static final Pattern identifierPattern;
    public static final Pattern stringLiteralPattern;
    public static final Pattern quotePattern;
    public static final Pattern numberPattern;
    public static final Pattern fieldPattern;
    public static final Pattern dottedNamePattern;
    /**
     * Its get() is used as a Map from Pattern to Matcher for the current thread.
     */
    public static final ThreadLocalMatcherCache matcherCache;

    static {
        StringFog.decrypt("", "");
        identifierPattern = Pattern.compile(StringFog.decrypt("", ""));
        stringLiteralPattern = Pattern.compile(StringFog.decrypt("", ""));
        quotePattern = Pattern.compile(StringFog.decrypt("", ""));
        numberPattern = Pattern.compile(StringFog.decrypt("", ""));
        fieldPattern = Pattern.compile(StringFog.decrypt("", ""));
        dottedNamePattern = Pattern.compile(StringFog.decrypt("", ""));
        matcherCache = new ThreadLocalMatcherCache();
    }

    public static ArrayList tokenize(String message_prefix, String message_suffix, String string) {

            int next_index;
            char next_char;

            TokenFactory tokenFactory;
            // Creating the factory under the class lock means concurrent first calls end up
            // sharing one instance.
            synchronized (TokenFactory.class) {
                tokenFactory = TokenFactory.instance;
                if (tokenFactory == null) {
                    tokenFactory = new TokenFactory();
                    TokenFactory.instance = tokenFactory;
                }
            }
        ArrayList out = new ArrayList();
        int i = 0;
        while (i < string.length()) {
            char ch = string.charAt(i);
            int next_index2 = i + 1;
            // At the last character, next_char is 0, so no two-character operator can match past
            // the end. For example, in "a=" the final '=' becomes a single symbol.
            if (next_index2 < string.length()) {
                next_index = next_index2;
                next_char = string.charAt(next_index2);
            } else {
                next_index = next_index2;
                next_char = 0;
            }
            if (ch == '\n') {
                i = next_index;
            } else if (ch != '[' && ch != ']' && ch != '{' && ch != '}' && ch != '(' && ch != ')' && ch != ',' && ch != '*' && ch != '%' && ch != ':' && ch != ';' && ch != '.' && ch != '?') {
                // "--" and "++" are checked before a lone '+' or '-'. As a result, "i++" yields an
                // identifier and one pair token rather than two symbols.
                if (ch == '-' && next_char == '-') {
                    out.add(tokenFactory.pair(ch, next_char));
                    i += 2;
                } else if (ch == '+' && next_char == '+') {
                    out.add(tokenFactory.pair(ch, next_char));
                    i += 2;
                } else if (ch != '<' && ch != '>' && ch != '=' && ch != '!') {
                    if (ch == '+' || ch == '-') {
                        // When the factory has cached symbols, the shared token at the index equal
                        // to the character code is reused. Otherwise a new SYMBOL token is
                        // created.
                        out.add(!tokenFactory.symbolsCached ? new Token(TokenType.SYMBOL, String.valueOf(ch)) : tokenFactory.symbols[ch]);
                        i = next_index;
                    } else if (ch == '/') {
                        out.add(!tokenFactory.symbolsCached ? new Token(TokenType.SYMBOL, String.valueOf(ch)) : tokenFactory.symbols[ch]);
                        i = next_index;
                    } else if (ch == '|' && next_char == '|') {
                        out.add(tokenFactory.pair(ch, next_char));
                        i += 2;
                    } else if (ch == '&' && next_char == '&') {
                        out.add(tokenFactory.pair(ch, next_char));
                        i += 2;
                    } else if (ch == '\'') {
                        String literal = matchAt(quotePattern, string, i);
                        // For an unmatched quote, the error is reported and only the quote
                        // character is skipped.
                        if (literal == null) {
                            ErrorLogger.reportError(Ej$$ExternalSyntheticOutline1.m("", "", message_prefix), MessageFormatter2.format("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(i), message_suffix), (Throwable) null, (ErrorCallback) null);
                            i = next_index;
                        } else {
                            String literalBody = Fragment$4$$ExternalSyntheticOutline0.m(1, 1, literal);
                            // a single character in single quotes becomes its numeric code
                            if (literalBody.length() == 1) {
                                // For example, 'A' becomes the field token "65".
                                out.add(tokenFactory.field(String.valueOf((int) literalBody.charAt(0))));
                            } else {
                                out.add(tokenFactory.quoted(literalBody));
                            }
                            i = LoginBehavior$EnumUnboxingLocalUtility.m(2, i, literalBody);
                        }
                    } else if (ch == '\"') {
                        String quotedValue = matchAt(stringLiteralPattern, string, i);
                        if (quotedValue == null) {
                            ErrorLogger.reportError(Ej$$ExternalSyntheticOutline1.m("", "", message_prefix), MessageFormatter2.format("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(i), message_suffix), (Throwable) null, (ErrorCallback) null);
                            i = next_index;
                        } else {
                            String stringBody = Fragment$4$$ExternalSyntheticOutline0.m(1, 1, quotedValue);
                            out.add(tokenFactory.quoted(stringBody));
                            // Skips the body plus both quotes. For example, "ab" in quotes
                            // advances i by 4.
                            i += stringBody.length() + 2;
                        }
                    } else if (Character.isWhitespace(ch)) {
                        i = next_index;
                    } else {
                        String identifier = matchAt(identifierPattern, string, i);
                        if (!TextUtils.isEmpty(identifier)) {
                            int next_index3 = i + identifier.length();
                            // The dotted pattern is tried only when the identifier is immediately
                            // followed by '.'. If that pattern matches nothing, the bare
                            // identifier is emitted and the '.' later becomes a symbol.
                            if (next_index3 < string.length() && string.charAt(next_index3) == '.') {
                                String dottedName = matchAt(dottedNamePattern, string, i);
                                if (TextUtils.isEmpty(dottedName)) {
                                    out.add(tokenFactory.identifier(identifier));
                                    i += identifier.length();
                                } else {
                                    // DOTTED_NAME tokens are created directly rather than through
                                    // the factory.
                                    out.add(new Token(TokenType.DOTTED_NAME, dottedName));
                                    i += dottedName.length();
                                }
                            } else {
                                out.add(tokenFactory.identifier(identifier));
                                i += identifier.length();
                            }
                        } else {
                            // A number is tried only when no identifier matched at this position,
                            // so the order of the patterns decides which token wins.
                            String number = matchAt(numberPattern, string, i);
                            if (!TextUtils.isEmpty(number)) {
                                out.add(tokenFactory.number(number));
                                i += number.length();
                            } else {
                                // The field pattern is the last fallback before the character is
                                // reported as unrecognised.
                                String maybeField = matchAt(fieldPattern, string, i);
                                if (TextUtils.isEmpty(maybeField)) {
                                    // The error names the character and its index. The scan then
                                    // moves on by one character.
                                    ErrorLogger.reportError(Ej$$ExternalSyntheticOutline1.m("", "", message_prefix), MessageFormatter2.format("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(ch).append(StringFog.decrypt("", "")).append(i), message_suffix), (Throwable) null, (ErrorCallback) null);
                                    i = next_index;
                                } else {
                                    out.add(tokenFactory.field(maybeField));
                                    i += maybeField.length();
                                }
                            }
                        }
                    }
                } else if (next_char == '=') {
                    out.add(tokenFactory.pair(ch, next_char));
                    i += 2;
                } else {
                    out.add(!tokenFactory.symbolsCached ? new Token(TokenType.SYMBOL, String.valueOf(ch)) : tokenFactory.symbols[ch]);
                    i = next_index;
                }
            } else {
                // These thirteen punctuation characters always become single-symbol tokens.
                out.add(!tokenFactory.symbolsCached ? new Token(TokenType.SYMBOL, String.valueOf(ch)) : tokenFactory.symbols[ch]);
                i = next_index;
            }
        }
        return out;
    }

    /**
     * Searches s from index i to the end with the given pattern. Returns the matched text, or null
     * when nothing matches. Callers check with TextUtils.isEmpty, which handles both null and an
     * empty match.
     */
    public static String matchAt(Pattern pattern, String s, int i) {
        Matcher matcher;
        if (useThreadLocalCache) {
            // reuse one matcher per pattern and thread
            Map map = (Map) matcherCache.get();
            matcher = (Matcher) map.get(pattern);
            if (matcher == null) {
                matcher = pattern.matcher("");
                map.put(pattern, matcher);
            }
            // Must come before region(), because reset() clears any region set earlier.
            matcher.reset(s);
        } else {
            matcher = pattern.matcher(s);
        }
        // Limits the search to the rest of the string, so text before i is never matched.
        matcher.region(i, s.length());
        if (!matcher.find()) {
            return null;
        }
        return s.substring(matcher.start(), matcher.end());
    }
}
