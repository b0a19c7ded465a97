/*
 * Stand-in for the rendering engine's fullscreen ad (a host part): its ad view, its state, and the
 * listener it tells of the ad's events.
 */
package io.bidmachine.rendering.ad.fullscreen;

import android.content.Context;

import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.internal.RenderingError;
import io.bidmachine.rendering.internal.state.AdState;
import io.bidmachine.rendering.model.AdParams;

public class FullScreenAd {

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(RenderingError error);

        void onAdShown();

        void onAdShowFailed(RenderingError error);

        void onAdClicked();

        void onAdFinished();

        void onAdClosed();
    }

    public final AdParams adParams;
    public final AdState state = new AdState();
    public final AdView adView;
    public volatile Listener listener;

    public FullScreenAd(Context context, AdParams adParams) {
        this.adParams = adParams;
        this.adView = new AdView(context, adParams);
    }
}
