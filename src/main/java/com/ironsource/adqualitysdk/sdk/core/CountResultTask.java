/*
 * Hands a count query's total to the query's listener.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class CountResultTask implements Runnable {
    public final CountQueryTask task;
    public final int total;

    public CountResultTask(CountQueryTask task, int total) {
        this.task = task;
        this.total = total;
    }

    @Override
    public void run() {
        task.listener.onCount(total);
    }
}
