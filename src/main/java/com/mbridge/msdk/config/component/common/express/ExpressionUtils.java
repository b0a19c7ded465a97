/*
 * Helpers of the expression evaluator: looks a $-variable up in the data scope, following
 * dotted names through nested maps and scopes ("$user.name").
 */
package com.mbridge.msdk.config.component.common.express;

import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.Map;

public final class ExpressionUtils {

    private ExpressionUtils() {
    }

    public static Object resolveVariable(String text, BindDataWrapper wrapper) {
        if (text == null || wrapper == null) {
            return null;
        }
        Object value = wrapper;
        for (String part : text.substring(text.startsWith("$") ? 1 : 0).split("\\.")) {
            if (value instanceof BindDataWrapper) {
                value = ((BindDataWrapper) value).get(part);
            } else if (value instanceof Map) {
                value = ((Map<?, ?>) value).get(part);
            } else {
                return null;
            }
        }
        return value;
    }
}
