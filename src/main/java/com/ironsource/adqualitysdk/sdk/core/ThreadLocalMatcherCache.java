/*
 * One matcher per pattern and thread, for the tokenizer.
 */
package com.ironsource.adqualitysdk.sdk.core;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ThreadLocalMatcherCache extends ThreadLocal<Map<Pattern, Matcher>> {
    @Override
    protected Map<Pattern, Matcher> initialValue() {
        return new HashMap<>();
    }
}
