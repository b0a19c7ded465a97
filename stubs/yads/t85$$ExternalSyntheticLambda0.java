/*
 * Stand-in for a merged lambda class of another SDK (no library's public API): a ThreadFactory
 * that makes low-priority threads with the given name, as AssetHelper.load's one-thread pool needs.
 */
package yads;

import java.util.concurrent.ThreadFactory;

public final class t85$$ExternalSyntheticLambda0 implements ThreadFactory {
    private final String name;

    public t85$$ExternalSyntheticLambda0(int kind, String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
