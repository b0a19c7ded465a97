/*
 * A fullscreen ad of the Google Ad Manager SDK: shown over the activity by the SDK, which then
 * reports it shown, clicked and closed.
 */
package io.bidmachine.ads.networks.gam_dynamic;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;

public class InternalFullscreenAd extends InternalAd {

    public InternalFullscreenAd(Map<String, Object> customParamsMap) {
        super(customParamsMap);
    }

    public void show(Activity activity, InternalAdPresentListener listener) {
        weakAdPresentListener = new WeakReference<>(listener);
        listener.onAdShown();
    }

    /** The SDK's report that the user closed the ad. */
    public void onClosed() {
        InternalAdPresentListener listener = listener();
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
