/*
 * Shifts each letter or digit of a string by the matching character of a key repeated to the
 * string's length. Letters stay letters and keep their case, digits stay digits, and every other
 * character passes through unchanged but still uses up a key position.
 */
package io.privonor.wave;

import androidx.annotation.NonNull;

public final class StringTransformer {
    public static final StringTransformer INSTANCE = new StringTransformer(0);

    private StringTransformer() {}

    public StringTransformer(int marker) {}

    private char shiftChar(char c, char k) {
        if (Character.isLowerCase(c)) {
            // Example: c = 'c' and k = 'a' give 99 - 97 + 40 = 42, and 42 % 26 = 16, so the result
            // is 'q'; for digits, '5' with 'a' gives 53 - 97 + 94 = 50, and 50 % 10 = 0, so the
            // result is '0'.
            return (char) ('a' + (c - Character.toLowerCase(k) + 40) % (char) ('z' - 'a' + 1));
        } else if (Character.isUpperCase(c)) {
            return Character.toUpperCase((char) ('a' + (Character.toLowerCase(c) - Character.toLowerCase(k) + 40) % (char) ('z' - 'a' + 1)));
        } else if (Character.isDigit(c)) {
            return (char) ('0' + (c - Character.toLowerCase(k) + 94) % (char) ('9' - '0' + 1));
        } else {
            return c;
        }
    }

    private String repeatKey(@NonNull String str, @NonNull String key) {
        String repeated = "";
        int i = 0;
        // Cycles through the key until it matches the input length; for example a 5-character
        // input with key "ab" yields "ababa".
        while (repeated.length() < str.length()) {
            if (i == key.length()) {
                i = 0;
            }
            repeated += key.charAt(i);
            i++;
        }
        return repeated;
    }

    public String transform(@NonNull String str, @NonNull String key) {
        final String repeated = repeatKey(str, key);
        String result = "";
        for (int i = 0; i < str.length(); i++) {
            result += shiftChar(str.charAt(i), repeated.charAt(i));
        }
        return result;
    }
}
