/*
 * Fans out WaveEvent values to four separate listener lists, each notified by its own method.
 * Listeners are called in the order they were added and stay registered, because nothing removes
 * them. Adding the same function twice makes it run twice per event. If one listener throws, the
 * listeners after it in that list are not called.
 */
package io.privonor.wave;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventHub {
    private final List<Function1<? super WaveEvent, Unit>> firstListeners = new ArrayList();
    private final List<Function1<? super WaveEvent, Unit>> secondListeners = new ArrayList();
    private final List<Function1<? super WaveEvent, Unit>> thirdListeners = new ArrayList();
    private final List<Function1<? super WaveEvent, Unit>> fourthListeners = new ArrayList();

    public final void notifyThird(WaveEvent event) {
        for (Function1<? super WaveEvent, Unit> function1 : this.thirdListeners) {
            function1.invoke(event);
        }
    }

    public final void notifySecond(WaveEvent event) {
        for (Function1<? super WaveEvent, Unit> function1 : this.secondListeners) {
            function1.invoke(event);
        }
    }

    public final void notifyFourth(WaveEvent event) {
        for (Function1<? super WaveEvent, Unit> function1 : this.fourthListeners) {
            function1.invoke(event);
        }
    }

    /**
     * Only listeners added through addFirstListener are called; the other three lists are not
     * touched.
     */
    public final void notifyFirst(WaveEvent event) {
        for (Function1<? super WaveEvent, Unit> function1 : this.firstListeners) {
            function1.invoke(event);
        }
    }

    public final void addThirdListener(Function1<? super WaveEvent, Unit> listener) {
        this.thirdListeners.add(listener);
    }

    public final void addFourthListener(Function1<? super WaveEvent, Unit> listener) {
        this.fourthListeners.add(listener);
    }

    public final void addFirstListener(Function1<? super WaveEvent, Unit> listener) {
        this.firstListeners.add(listener);
    }
}
