/*
 * Runs a report job on its executor, unless report upload is blocked, and tells the listener.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class ExecutorJob implements Runnable {
    public final Tags tags;
    public final ReportListener listener;
    public final ReportJob job;

    public ExecutorJob(Tags tags, ReportListener listener, ReportJob job) {
        this.tags = tags;
        this.listener = listener;
        this.job = job;
    }

    @Override
    public void run() {
        if (tags.blocked) {
            return;
        }
        listener.onReportSent(job.send());
    }
}
