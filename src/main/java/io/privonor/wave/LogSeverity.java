/*
 * Log severities ordered from fatal down to debug, each annotated with its JSON name.
 */
package io.privonor.wave;

import androidx.room.RoomOpenHelper$$ExternalSyntheticOutline1;

import java.util.Locale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

public enum LogSeverity {
    @JsonName(name = "fatal")
    FATAL,
    @JsonName(name = "error")
    ERROR,
    @JsonName(name = "warning")
    WARNING,
    @JsonName(name = "info")
    INFO,
    @JsonName(name = "debug")
    DEBUG;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());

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
        return RoomOpenHelper$$ExternalSyntheticOutline1.m(locale, name, locale);
    }
}
