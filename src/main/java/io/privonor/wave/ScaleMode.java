/*
 * Names the five ways content can be scaled, and getEntries lists the constants in declaration
 * order.
 */
package io.privonor.wave;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScaleMode {
    FIT,
    FIXED_WIDTH,
    FIXED_HEIGHT,
    FILL,
    ZOOM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ScaleMode() {
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
