/*
 * Queries on the SDK's storage database.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.database.DatabaseUtils;

public final class StorageDatabase {
    private final StorageHelper helper;

    public StorageDatabase(StorageHelper helper) {
        this.helper = helper;
    }

    /** The number of rows in a table. */
    public int queryCount(String table) {
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
    }
}
