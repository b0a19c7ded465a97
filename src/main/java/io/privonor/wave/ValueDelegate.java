/*
 * Property delegate base whose getValue rejects a null property and always returns null.
 */
package io.privonor.wave;

import kotlin.reflect.KProperty;

public abstract class ValueDelegate<T> {
    public ValueDelegate(int marker) {
    }

    public T getValue(Object obj, KProperty<?> kProperty) {
        kProperty.getClass();
        return null;
    }
}
