/*
 * Delegate for a property that never holds a value.
 */
package io.privonor.wave;

import kotlin.reflect.KProperty;

// Delegate that always yields null.
final class EmptyDelegate<T> extends ValueDelegate<T> {
    public EmptyDelegate() {
        super(0);
    }

    /**
     * Both constructors pass 0 to ValueDelegate, so the int argument has no effect.
     */
    public EmptyDelegate(int i) {
        super(0);
    }

    @Override
    public T getValue(Object obj, KProperty<?> property) {
        return null;
    }

    /** Nothing is kept: the value reads back as null. */
    public void setValue(Object obj, KProperty<?> property, T value) {
    }
}
