/*
 * Enumerates ad sources; MEDIATION is the only one, and getEntries lists it.
 */
package io.privonor.wave;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

public enum AdSource {
    MEDIATION;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());

    AdSource() {
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
