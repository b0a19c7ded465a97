/*
 * An ad the Google Ad Manager SDK loaded, wrapped for the adapters: its status (the status
 * ordinal plus one, 0 for none: 3 loaded, 5 shown, 6 expired), its custom params, and the
 * listener told of its events, held weakly.
 */
package io.bidmachine.ads.networks.gam_dynamic;

import java.lang.ref.WeakReference;
import java.util.Map;

public class InternalAd {

    public static final int LOADED = 3;
    public static final int SHOWN = 5;
    public static final int EXPIRED = 6;
    public static final int DESTROYED = 7;

    public volatile int status = LOADED;
    public final Map<String, Object> customParamsMap;
    public WeakReference<? extends InternalAdPresentListener> weakAdPresentListener = new WeakReference<>(null);

    public InternalAd(Map<String, Object> customParamsMap) {
        this.customParamsMap = customParamsMap;
    }

    protected InternalAdPresentListener listener() {
        return weakAdPresentListener.get();
    }

    public void onAdShown() {
        status = SHOWN;
    }

    /**
     * Releases the ad; finished tells whether it was shown or expired before.
     */
    public void destroy(boolean finished) {
        status = DESTROYED;
        weakAdPresentListener = new WeakReference<>(null);
    }
}
