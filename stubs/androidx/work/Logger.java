/*
 * Stand-in for WorkManager's Logger (work-runtime is not on the class path: androidx.work.impl
 * names stand for merged classes here). Logger.get() is the logcat logger.
 */
package androidx.work;

import android.util.Log;

public abstract class Logger {
    private static final Logger INSTANCE = new LogcatLogger();

    public static Logger get() {
        return INSTANCE;
    }

    public abstract void debug(String tag, String message);

    public static class LogcatLogger extends Logger {
        @Override
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }
    }
}
