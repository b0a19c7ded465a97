/*
 * A load waiting for the SDK to be ready (or back online): run again once the state lets it.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class RetryTask implements Runnable {
    public final CacheLoadTask task;
    public final UrlTemplate template;
    public final Callback callback;

    public RetryTask(CacheLoadTask task, UrlTemplate template, Callback callback) {
        this.task = task;
        this.template = template;
        this.callback = callback;
    }

    @Override
    public void run() {
        task.manager.retry(template, callback);
    }
}
