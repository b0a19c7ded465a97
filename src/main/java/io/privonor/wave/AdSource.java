/*
 * Enumerates ad sources; MEDIATION is the only one, and getEntries lists it.
 */
package io.privonor.wave;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdSource {
    MEDIATION;

    private static final EnumEntries<AdSource> $ENTRIES = EnumEntriesKt.enumEntries(values());

    AdSource() {
    }

    public static EnumEntries<AdSource> getEntries() {
        return $ENTRIES;
    }
}
