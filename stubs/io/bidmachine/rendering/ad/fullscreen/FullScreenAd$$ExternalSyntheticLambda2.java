/*
 * Stand-in for a merged task of the rendering engine (a host part), the job picked by its int: job
 * 0 tells the fullscreen ad's listener that showing failed with the error.
 */
package io.bidmachine.rendering.ad.fullscreen;

import io.bidmachine.rendering.internal.RenderingError;

public final class FullScreenAd$$ExternalSyntheticLambda2 implements Runnable {

    private final FullScreenAd ad;
    private final RenderingError error;
    private final int job;

    public FullScreenAd$$ExternalSyntheticLambda2(FullScreenAd ad, RenderingError error, int job) {
        this.ad = ad;
        this.error = error;
        this.job = job;
    }

    @Override
    public void run() {
        FullScreenAd.Listener listener = ad.listener;
        if (job == 0 && listener != null) {
            listener.onAdShowFailed(error);
        }
    }
}
