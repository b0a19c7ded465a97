/*
 * Passes an internal ad's events on to the adapter's fullscreen callback while both the ad object
 * and the callback are still referenced; both are held weakly.
 */
package io.bidmachine.ads.networks.gam_dynamic;

import java.lang.ref.WeakReference;

import io.bidmachine.unified.UnifiedFullscreenAdCallback;
import io.bidmachine.utils.BMError;

/**
 * Forwards an internal ad's presentation events to an adapter's fullscreen callback. It holds both
 * the callback and the ad only through weak references, so this listener keeps neither alive. Each
 * event resolves the callback through callback() and is silently dropped once either object has
 * been collected.
 */
public class BaseProxyAdListener<C extends UnifiedFullscreenAdCallback, A> implements InternalAdPresentListener {

    public final WeakReference<C> callbackReference;
    public final WeakReference<A> adObjectReference;

    public BaseProxyAdListener(C callback, A ad) {
        callbackReference = new WeakReference<>(callback);
        adObjectReference = new WeakReference<>(ad);
    }

    /**
     * Gives the callback only while the ad object is still reachable. Once the ad is collected,
     * events stop even if the callback is still alive.
     */
    private C callback() {
        return adObjectReference.get() != null ? callbackReference.get() : null;
    }

    @Override
    public void onAdLoadFailed(BMError error) {
        // The callback is resolved once into a local, because a weak reference can clear between a
        // null check and the call.
        C callback = callback();
        if (callback != null) {
            callback.onAdLoadFailed(error);
        }
    }

    @Override
    public void onAdShown() {
        C callback = callback();
        if (callback != null) {
            callback.onAdShown();
        }
    }

    @Override
    public void onAdShowFailed(BMError error) {
        C callback = callback();
        if (callback != null) {
            callback.onAdShowFailed(error);
        }
    }

    @Override
    public void onAdClicked() {
        C callback = callback();
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        C callback = callback();
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public void onAdReward() {
    }
}
