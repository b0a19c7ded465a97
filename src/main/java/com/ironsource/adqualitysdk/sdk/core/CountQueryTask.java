/*
 * Counts stored rows for a query source and reports the total through a follow-up task. run builds
 * a clause from the source path plus a suffix and asks the storage helper's database for a count.
 * It then hands the total to a CountResultTask through Dispatcher.execute.
 */
package com.ironsource.adqualitysdk.sdk.core;

import androidx.compose.runtime.OpaqueKey$$ExternalSyntheticOutline0;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class CountQueryTask extends BaseTask {

    public final QuerySource request;
    public final CountListener listener;

    public CountQueryTask(QuerySource q, CountListener l) {
        request = q;
        listener = l;
    }

    @Override
    public final void run() {
        QuerySource source = request;
        Storage storageSource = source.storage;

        String countSuffix = StringFog.decrypt("", "");
        String whereClause = OpaqueKey$$ExternalSyntheticOutline0.m(new StringBuilder(), source.path, countSuffix);

        StorageHelper helperRef = storageSource.helper;
        int total = 0;

        // The result is dispatched even after a failure, so the listener gets 0 for both an empty
        // match and an error and cannot tell them apart.
        try {
            total = helperRef.database.queryCount(whereClause);
        } catch (Throwable fail) {
            // the count stays 0 when the query fails
        }

        CountResultTask notifyTask = new CountResultTask(this, total);
        Dispatcher.execute(notifyTask);
    }
}
