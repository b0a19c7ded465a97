/*
 * Log severities ordered from fatal down to debug, each annotated with its JSON name.
 */
package io.privonor.wave;

import com.squareup.moshi.Json;

import java.util.Locale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogSeverity {
    @Json(name = "fatal")
    FATAL,
    @Json(name = "error")
    ERROR,
    @Json(name = "warning")
    WARNING,
    @Json(name = "info")
    INFO,
    @Json(name = "debug")
    DEBUG;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    LogSeverity() {
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @Override
    public String toString() {
        // The constant name is formatted with Locale.ROOT, so the result does not depend on the
        // device locale.
        String name = name();
        Locale locale = Locale.ROOT;
        return name.toLowerCase(locale);
    }
}
