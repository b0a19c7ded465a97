/*
 * Enumerates the three ways an ad can be displayed; the constant names also become part of the
 * keys built by EventKeys.
 */
package io.privonor.wave;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayType {
    NativeDisplay(0),
    HtmlDisplay(0),
    NativeVideo(0);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private DisplayType() {
    }

    public static EnumEntries<DisplayType> getEntries() {
        return $ENTRIES;
    }

    private DisplayType(int marker) {
    }
}
