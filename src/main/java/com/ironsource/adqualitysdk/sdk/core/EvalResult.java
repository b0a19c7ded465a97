/*
 * What a rule function's body gave back.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class EvalResult {
    public final Object value;

    public EvalResult(Object value) {
        this.value = value;
    }
}
