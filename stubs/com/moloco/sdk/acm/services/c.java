/*
 * Stand-in for a merged class of another SDK (moloco's name, no library's public API): the
 * completion the bmlink deeplink handler wraps around its caller's completion; it hands the result
 * of opening the link on to it.
 */
package com.moloco.sdk.acm.services;

import android.content.Context;
import android.net.Uri;

import io.bidmachine.util.SafeExecutable;

public final class c implements SafeExecutable<Boolean> {

    private final SafeExecutable<Boolean> completion;

    public c(Context context, Uri deeplink, SafeExecutable<Boolean> completion) {
        this.completion = completion;
    }

    @Override
    public void execute(Boolean opened) {
        completion.execute(opened);
    }
}
