/*
 * The SDK's background task queue: one worker thread runs the loads and their result hand-offs.
 */
package com.ironsource.adqualitysdk.sdk.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskScheduler {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private TaskScheduler() {
    }

    public static void post(Runnable task) {
        worker.execute(task);
    }
}
