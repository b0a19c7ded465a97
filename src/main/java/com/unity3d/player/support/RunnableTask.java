/*
 * Wraps a PlayerRunnable and an integer id as a Runnable. Any thread or Handler can execute it,
 * and the native run decides from classId what to do with the runner.
 */
package com.unity3d.player.support;

import androidoyunclub.androidoyunclub_2;

public final class RunnableTask implements Runnable
{
    public final PlayerRunnable runner;

    // Selects which task the native run implementation performs.
    public final int classId;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(90, RunnableTask.class);
    }

    public RunnableTask(PlayerRunnable runnable, int id)
    {
        super();
        classId = id;
        this.runner = runnable;
    }

    @Override
    public final native void run();
}
