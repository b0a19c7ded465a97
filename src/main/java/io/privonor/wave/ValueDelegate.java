/*
 * Property delegate base whose getValue rejects a null property and always returns null.
 */
package io.privonor.wave;

import kotlin.reflect.KProperty;

public abstract class ValueDelegate {
    public Object getValue(Object obj, KProperty kProperty) {
        kProperty.getClass();
        return null;
    }
}
