/*
 * Holds an id and an item list, keeping the exact list reference the caller passed, so later
 * changes to that list show through; the variant argument has no effect on the stored values.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import java.util.List;

/**
 * A group of native ad assets identified by an id.
 */
public final class NativeAssetGroup {
    public final String id;
    public final List items;

    public NativeAssetGroup(String id, List items, int variant) {
        // Both variants initialise the fields the same way.
        switch (variant) {
            case 1:
                this.id = id;
                this.items = items;
                return;
            default:
                this.id = id;
                this.items = items;
                return;
        }
    }
}
