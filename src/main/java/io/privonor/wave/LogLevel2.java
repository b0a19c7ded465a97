/*
 * Log levels declared from TRACE up to CRITICAL, so the ordinal grows with severity.
 */
package io.privonor.wave;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel2 {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    CRITICAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    LogLevel2() {
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
