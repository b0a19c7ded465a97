/*
 * An argument handed to a rule function: the value it stands for.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class Evaluator {
    public final Object value;

    public Evaluator(Object value) {
        this.value = value;
    }
}
