/*
 * A parsed rule function body: runs in a call's context, and spans a number of script lines.
 */
package com.ironsource.adqualitysdk.sdk.core;

public interface NodeValue {
    EvalResult evaluate(EvalContext context, ScriptDispatcher dispatcher);

    int getSize();
}
