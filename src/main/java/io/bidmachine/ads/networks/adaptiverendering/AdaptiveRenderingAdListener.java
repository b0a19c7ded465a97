/*
 * Tells the adapter's fullscreen callback what the rendering engine's fullscreen ad reports: its
 * rendering errors become BMErrors, and a finished ad also counts as rewarded.
 */
package io.bidmachine.ads.networks.adaptiverendering;

import android.content.Context;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.rendering.internal.RenderingError;
import io.bidmachine.unified.UnifiedFullscreenAdCallback;
import io.bidmachine.utils.BMError;

/**
 * Adapts the rendering engine's FullScreenAd.Listener to the adapter's
 * UnifiedFullscreenAdCallback. Each event goes to the same-named callback method, with two
 * differences: load and show failures are converted to internal BMErrors, and a finished ad is
 * also reported as rewarded.
 */
public final class AdaptiveRenderingAdListener implements FullScreenAd.Listener {

    private final Context context;
    private final UnifiedFullscreenAdCallback callback;

    public AdaptiveRenderingAdListener(Context context, UnifiedFullscreenAdCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        callback.onAdLoaded();
    }

    @Override
    public void onAdLoadFailed(RenderingError error) {
        // Only the rendering error's message is carried over, wrapped as an internal BMError, so
        // the engine's own error type never reaches the callback.
        callback.onAdLoadFailed(BMError.internal(error.message));
    }

    @Override
    public void onAdShown() {
        callback.onAdShown();
    }

    @Override
    public void onAdShowFailed(RenderingError error) {
        callback.onAdShowFailed(BMError.internal(error.message));
    }

    @Override
    public void onAdClicked() {
        callback.onAdClicked();
    }

    @Override
    public void onAdFinished() {
        // The finish is reported before the reward, and every finished ad counts as rewarded.
        callback.onAdFinished();
        callback.onAdRewarded();
    }

    @Override
    public void onAdClosed() {
        callback.onAdClosed();
    }
}
