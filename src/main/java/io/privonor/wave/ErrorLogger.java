/*
 * Holds one static EventLogger and sends caught errors to it, except those whose class matches an
 * entry in the quiet list; with no reporter set, every report is dropped.
 */
package io.privonor.wave;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Reports caught errors to the configured logger, unless the error is an instance
 * of one of the given quiet classes.
 */
public abstract class ErrorLogger {

    private static EventLogger reporter;

    public static void report(@NonNull Throwable throwable, @NonNull List<Class<? extends Throwable>> quietClasses) {
        reportUnlessIgnored(throwable, quietClasses);
    }

    private static void reportUnlessIgnored(Throwable throwable, @NonNull List<Class<? extends Throwable>> quietClasses) {
        // No reporter means nothing is checked or emitted.
        if (reporter == null) return;

        boolean isIgnored = false;

        for (Class<? extends Throwable> quiet : quietClasses) {
            // isAssignableFrom also matches subclasses, so listing IOException.class also silences
            // a FileNotFoundException.
            if (quiet.isAssignableFrom(throwable.getClass())) {
                isIgnored = true;
                break;
            }
        }

        if (!isIgnored) {
            // Each report uses the same fixed message and the unknown and utils tags; only the
            // attached throwable tells reports apart.
            EventLogger.LogBuilder entry = reporter.error("Unknown error happened");
            QualifiedName[] tags = new QualifiedName[2];
            LogTags logTags = LogTags.INSTANCE;
            tags[0] = logTags.unknownTag();
            tags[1] = logTags.utilsTag();
            entry.addTags(tags);
            entry.setThrowable(throwable);
            entry.emit();
        }
    }

    public static void setReporter(EventLogger logger) {
        reporter = logger;
    }

    public static EventLogger getReporter() {
        return reporter;
    }
}
