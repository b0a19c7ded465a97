/*
 * The SDK's local key-value storage (loaded files, their load times), kept in SQLite.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class Storage {
    /**
     * This is the same table name StorageHelper creates, so a row count over Storage.TABLE counts
     * the rows that put writes.
     */
    public static final String TABLE = StorageHelper.TABLE;

    public final StorageHelper helper;

    public Storage(Context context) {
        helper = new StorageHelper(context);
    }

    public void put(String key, String value) {
        ContentValues row = new ContentValues();
        row.put(StorageHelper.KEY, key);
        row.put(StorageHelper.VALUE, value);
        // Since the key column is the primary key, CONFLICT_REPLACE keeps one row per key. For
        // example, put("a", "1") then put("a", "2") leaves a single row holding "2".
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
