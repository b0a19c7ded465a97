/*
 * Stand-in for the rendering engine's relay (a host part) from a fullscreen ad's view to the ad:
 * it keeps the ad's state and tells the ad's listener.
 */
package io.bidmachine.rendering.ad.fullscreen;

import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.internal.RenderingError;
import io.bidmachine.rendering.internal.state.AdState;

public final class FullScreenAdViewListener implements AdView.Listener {

    private final FullScreenAd ad;

    public FullScreenAdViewListener(FullScreenAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        ad.state.state = AdState.LOADED;
        FullScreenAd.Listener listener = ad.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdLoadFailed(RenderingError error) {
        ad.state.state = AdState.IDLE;
        FullScreenAd.Listener listener = ad.listener;
        if (listener != null) {
            listener.onAdLoadFailed(error);
        }
    }

    @Override
    public void onAdClicked() {
        FullScreenAd.Listener listener = ad.listener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdFinished() {
        ad.state.finished.set(true);
        FullScreenAd.Listener listener = ad.listener;
        if (listener != null) {
            listener.onAdFinished();
        }
    }
}
