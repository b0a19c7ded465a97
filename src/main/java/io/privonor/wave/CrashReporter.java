/*
 * Logs uncaught throwables that involve io.privonor classes and passes every throwable on to
 * whichever default handler existed before. install replaces the process-wide handler once and
 * keeps the old one in static state that uncaughtException reads, so crash logging runs only after
 * install; report can also be called directly.
 */
package io.privonor.wave;

import kotlin.text.StringsKt;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static Thread.UncaughtExceptionHandler defaultHandler;
    public static final CrashReporter INSTANCE = new CrashReporter(0);
    private static boolean installed;

    private CrashReporter() {
    }

    // True if the throwable or one of its causes has a stack frame inside the SDK's package
    private final boolean isFromSdk(Throwable throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        int i = 0;
        StackTraceElement stackTraceElement;
        while (true) {
            if (i >= length) {
                stackTraceElement = null;
                break;
            }
            stackTraceElement = stackTrace[i];
            String className = stackTraceElement.getClassName();
            // The prefix match is case-sensitive, and any class name starting with io.privonor
            // counts, even a package such as io.adjoeother.
            if (StringsKt.startsWith(className, "io.privonor", false)) {
                break;
            }
            i++;
        }
        // Null means no frame matched, including when the stack trace is empty; the search then
        // moves on to the cause.
        if (stackTraceElement != null) {
            return true;
        }
        Throwable cause = throwable.getCause();
        if (cause != null) {
            return INSTANCE.isFromSdk(cause);
        }
        return false;
    }

    public final void report(Throwable throwable) {
        if (isFromSdk(throwable)) {
            logException$default(this, throwable, (String) null, (LogSeverity) null, 6, (Object) null);
        }
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // Logs first, then hands on the same thread and throwable; if there was no earlier
        // handler, nothing else runs.
        report(throwable);
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Bit 2 of mask sets operation to UNCAUGHT_EXCEPTION and bit 4 sets severity to FATAL; report
     * passes 6, so both defaults apply.
     */
    public static void logException$default(CrashReporter crashReporter, Throwable throwable, String operation, LogSeverity severity, int mask, Object marker) {
        if ((mask & 2) != 0) {
            operation = "UNCAUGHT_EXCEPTION";
        }
        if ((mask & 4) != 0) {
            severity = LogSeverity.FATAL;
        }
        crashReporter.logException(throwable, operation, severity);
    }

    public final void logException(Throwable throwable, String operation, LogSeverity severity) {
        // A null operation or severity throws NullPointerException here, before anything is
        // logged.
        operation.getClass();
        severity.getClass();
        Logger2.INSTANCE.logError(Logger2.LogCategory.PrivonorAds, "Unhandled exception: " + operation, throwable);
    }

    public final void install() {
        if (installed) {
            return;
        }
        installed = true;
        // The previous handler is saved before it is replaced so that uncaughtException can chain
        // to it; the installed flag makes repeat calls do nothing.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public CrashReporter(int marker) {
    }
}
