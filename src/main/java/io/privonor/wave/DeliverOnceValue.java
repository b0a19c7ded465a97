/*
 * Holds one value and hands it to subscribers: those that arrive early are queued, and those that
 * arrive late are called at once. A null value still counts as set.
 */
package io.privonor.wave;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeliverOnceValue {
    private final List<Function1<Object, Unit>> listeners = new ArrayList();
    private boolean ready;
    private Object value;

    public final void setValue(Object value) {
        this.value = value;
        // ready is set before the listeners run, so a subscribe made from inside a listener is
        // called at once instead of being added to the list being looped over.
        this.ready = true;
        List<Function1<Object, Unit>> list = this.listeners;
        for (Object obj : list) {
            ((Function1) obj).invoke(value);
        }
        // Listeners are called once; a later setValue reaches only subscribers that arrived after
        // the first set, because earlier ones have already been dropped.
        list.clear();
    }

    // Delivers the value at once if it was already set, else when it is set.
    public final void subscribe(Function1<Object, Unit> listener) {
        if (this.ready) {
            listener.invoke(this.value);
        } else {
            this.listeners.add(listener);
        }
    }
}
