/*
 * Video playback progress points, ordered from start to completion, with a cached entries list
 * built from values().
 */
package io.privonor.wave;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VideoQuartile {
    START,
    FIRST_QUARTILE,
    HALF,
    THIRD_QUARTILE,
    COMPLETE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
