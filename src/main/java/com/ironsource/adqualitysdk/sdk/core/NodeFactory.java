/*
 * Parses a rule function's body. An empty body gives no node. The script language's grammar (the
 * node kinds a body is built of) is not in the tree: a body is split into tokens, and parsing stops
 * at its first line.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;

public final class NodeFactory {
    private NodeFactory() {
    }

    public static NodeValue create(String scriptId, String key, String source) throws ParseException {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        int tokens = ExpressionTokenizer.tokenize(scriptId, key, source).size();
        throw new ParseException(tokens + " tokens, no grammar", 0);
    }
}
