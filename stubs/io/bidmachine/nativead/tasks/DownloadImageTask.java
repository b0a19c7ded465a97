/*
 * Stand-in for an io.bidmachine class (another SDK of the app; foreign to
 * com.moloco.sdk), with the members com.moloco.sdk's coroutine bodies use:
 * the listener of an image download task.
 */
package io.bidmachine.nativead.tasks;

public class DownloadImageTask {
    public final Object listener;

    public DownloadImageTask(Object listener) {
        this.listener = listener;
    }
}
