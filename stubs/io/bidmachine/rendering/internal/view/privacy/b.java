/*
 * Stand-in for a merged class of the BidMachine SDK: a privacy view's close listener.
 */
package io.bidmachine.rendering.internal.view.privacy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class b {
    public final Function0<Unit> onCloseClickListener;

    public b(Function0<Unit> onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }
}
