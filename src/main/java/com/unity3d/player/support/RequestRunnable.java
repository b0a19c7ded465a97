/*
 * A Runnable whose native run chooses its work by classId and reads a single payload. The
 * constructors set 28 with the AdView$1 argument as payload, leaving the VastRequest unstored.
 * They set 19 with a WeakReference to an InitialRequest, or any given id with any payload.
 */
package com.unity3d.player.support;

import androidoyunclub.androidoyunclub_2;

import io.bidmachine.AdView$1;
import io.bidmachine.InitialRequest;
import io.bidmachine.iab.vast.VastRequest;

import java.lang.ref.WeakReference;

import kotlin.collections.builders.SetBuilder;

public final class RequestRunnable implements Runnable
{
    public final Object payload;
    // Selects which task the native run implementation performs.
    public final int classId;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(104, RequestRunnable.class);
    }

    public native SetBuilder checkUpdatedTable();


    @Override
    public final native void run();

    public RequestRunnable(VastRequest vastRequest, AdView$1 adView)
    {
        super();

        classId = 28;
        this.payload = adView;
    }

    public RequestRunnable(InitialRequest serverAdRequest)
    {
        super();
        classId = 19;

        // The WeakReference lets the request be garbage collected before run executes, so code
        // reading it must handle get() returning null.
        this.payload = new WeakReference<InitialRequest>(serverAdRequest);
    }

    public RequestRunnable(Object payload, int id)
    {
        super();
        classId = id;

        this.payload = payload;
    }
}
