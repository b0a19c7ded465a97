/*
 * Forwards a view click to the stored callback and ignores the view argument. Variant 0 does
 * nothing when the callback is null, while any other variant calls it unconditionally, so a null
 * callback there throws NullPointerException on click.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Dispatcher for `OnClickListener` callbacks on click views. Variant 0 tolerates a missing
 * callback; other variants require one.
 */
public final class OnClickDispatcher implements View.OnClickListener {
    public final int variant;
    public final Function0 onClick;

    public OnClickDispatcher(int i, Function0 function0) {
        this.variant = i;
        this.onClick = function0;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                Function0 function0 = this.onClick;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            default:
                this.onClick.invoke();
                break;
        }
    }
}
