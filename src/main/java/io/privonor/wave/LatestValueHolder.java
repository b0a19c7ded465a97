/*
 * Keeps the latest value and runs one-shot waiters when the next value is set; unlike
 * DeliverOnceValue, a null value counts as unset.
 */
package io.privonor.wave;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LatestValueHolder {
    private final List<Function1<Object, Unit>> listeners = new ArrayList();
    private Object value;

    public final void setValue(Object value) {
        this.value = value;
        List<Function1<Object, Unit>> list = this.listeners;
        for (Object obj : list) {
            ((Function1) obj).invoke(value);
        }
        // Waiters run once and are dropped, even when the new value is null.
        list.clear();
    }

    // Runs the action at once if a non-null value is held, else on the next set.
    public final void whenSet(Function1<Object, Unit> action) {
        Object obj = this.value;
        // Example: after setValue(null), whenSet queues the action, and it runs on the next
        // setValue.
        if (obj != null) {
            action.invoke(obj);
        } else {
            this.listeners.add(action);
        }
    }
}
