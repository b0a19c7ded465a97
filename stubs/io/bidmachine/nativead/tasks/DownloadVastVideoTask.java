/*
 * Stand-in for an io.bidmachine class (another SDK of the app; foreign to
 * com.moloco.sdk), with the members com.moloco.sdk's coroutine bodies use:
 * the listener of a VAST video download task.
 */
package io.bidmachine.nativead.tasks;

public class DownloadVastVideoTask {
    public final DownloadVideoTask.OnLoadedListener listener;

    public DownloadVastVideoTask(DownloadVideoTask.OnLoadedListener listener) {
        this.listener = listener;
    }
}
