/*
 * Stand-in for the rendering engine's ad view (a host part; the engine draws the creative's
 * phases with web views and video, which needs a device). Loading here checks that the ad has a
 * phase to render and tells its listener on the main thread; the watermark goes over the view.
 */
package io.bidmachine.rendering.ad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import io.bidmachine.rendering.internal.RenderingError;
import io.bidmachine.rendering.model.AdParams;

public class AdView extends FrameLayout {

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(RenderingError error);

        void onAdClicked();

        void onAdFinished();
    }

    public final AdParams adParams;
    private Listener listener;

    public AdView(Context context, AdParams adParams) {
        super(context);
        this.adParams = adParams;
    }

    public void setAdViewListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean hasPhase = !adParams.getPhases().isEmpty() || adParams.getDefaultPhase() != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            Listener current = listener;
            if (current == null) {
                return;
            }
            if (hasPhase) {
                current.onAdLoaded();
            } else {
                current.onAdLoadFailed(new RenderingError("No phase to render", 11, true));
            }
        });
    }

    public void setWatermark(Drawable watermark) {
        setForeground(watermark);
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
