/*
 * Stand-in for an io.bidmachine class (another SDK of the app; foreign to
 * com.moloco.sdk), with the members com.moloco.sdk's coroutine bodies use:
 * the listener type of video download tasks.
 */
package io.bidmachine.nativead.tasks;

public class DownloadVideoTask {
    public interface OnLoadedListener {
        void onVideoLoadingError(Object task);
    }
}
