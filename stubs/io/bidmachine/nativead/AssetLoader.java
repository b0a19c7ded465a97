/*
 * Stand-in for an io.bidmachine class (another SDK of the app; foreign to
 * com.moloco.sdk), with the members com.moloco.sdk's coroutine bodies use:
 * the native ad's download tasks still pending, and the count check that reports the assets
 * loaded once none is left.
 */
package io.bidmachine.nativead;

import java.util.concurrent.CopyOnWriteArrayList;

public class AssetLoader {
    public final CopyOnWriteArrayList<Object> pendingTasks = new CopyOnWriteArrayList<>();
    private final Runnable onAllLoaded;

    public AssetLoader(Runnable onAllLoaded) {
        this.onAllLoaded = onAllLoaded;
    }

    public void checkTasksCount() {
        if (pendingTasks.isEmpty()) {
            onAllLoaded.run();
        }
    }
}
