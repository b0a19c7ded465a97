/*
 * Puts an Android Handler and an integer id behind the Executor interface, so any API that takes
 * an Executor can be given one. execute is native, and both fields are fixed at construction.
 */
package com.unity3d.player.support;

import android.os.Handler;

import androidoyunclub.androidoyunclub_2;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor
{
    public final Handler handler;
    // Selects how the native execute implementation posts the command.
    public final int classId;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(99, HandlerExecutor.class);
    }

    public HandlerExecutor(Handler handler, int classId)
    {
        super();

        this.classId = classId;
        this.handler = handler;
    }

    @Override
    public final native void execute(Runnable command);
}
