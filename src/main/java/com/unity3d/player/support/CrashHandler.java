/*
 * Serves as a thread's uncaught exception handler. Its native body is synchronized, so exceptions
 * from several threads are handled one at a time. defaultHandler is volatile, so a value written
 * on one thread is visible to others.
 */
package com.unity3d.player.support;

import androidoyunclub.androidoyunclub_2;

public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
    public volatile Thread.UncaughtExceptionHandler defaultHandler;
    public String threadName;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(91, CrashHandler.class);
    }

    @Override
    public final synchronized native void uncaughtException(Thread paramThread, Throwable paramThrowable);
}
