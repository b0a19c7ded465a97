/*
 * Opens the SDK's storage database and creates its key-value table.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class StorageHelper extends SQLiteOpenHelper {
    static final String TABLE = "entries";
    static final String KEY = "key";
    static final String VALUE = "value";

    /**
     * This shares this helper, so its counts read the same database file that Storage writes.
     */
    public final StorageDatabase database = new StorageDatabase(this);

    public StorageHelper(Context context) {
        // The schema version is 1. Because onUpgrade does nothing, raising this number would leave
        // any existing table as it is.
        super(context, "adquality.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // KEY as the primary key is what lets Storage.put replace an old value instead of adding a
        // second row.
        db.execSQL("CREATE TABLE " + TABLE + " (" + KEY + " TEXT PRIMARY KEY, " + VALUE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
