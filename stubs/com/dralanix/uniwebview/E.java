/*
 * Stand-in for a merged class of the web-view plug-in family (foreign to
 * com.moloco.sdk), with the jobs com.moloco.sdk gives it: id 14, the ad loader's load
 * timeout task, which tells the listener the load timed out unless the loader has loaded by then;
 * id 16 is the web-view bridge that WebViewLocator.createBridge builds over (MediaManager,
 * ErrorReporter) and nothing in the tree calls yet.
 */
package com.dralanix.uniwebview;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdLoaderImpl;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.InternalAdLoadError;

public final class E implements Runnable {
    private final int id;
    private final Object first;
    private final Object second;

    public E(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (id != 14) {
            throw new UnsupportedOperationException("no task " + id);
        }
        if (!((AdLoaderImpl) second).isLoaded()) {
            ((AdLoad.Listener) first).onLoadFailed(InternalAdLoadError.AD_LOAD_TIMEOUT_ERROR);
        }
    }
}
