/*
 * Hands an ad that the network's ad manager has already reserved over to the unified fullscreen ad
 * lifecycle. load looks the reserved ad up by its network ad unit and checks its type against
 * adKind. It then keeps the ad together with a Listener that relays events to the caller's
 * callback. show presents it on the UI thread only when an activity exists and the status marks it
 * loaded. onDestroy releases both the listener and the ad, so later calls find nothing to act on.
 */
package io.bidmachine.ads.networks.gam_dynamic;

import android.app.Activity;

import androidx.annotation.NonNull;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.RendererConfiguration;
import io.bidmachine.core.Logger;
import io.bidmachine.core.Utils;
import io.bidmachine.unified.AdObjectMediationParams;
import io.bidmachine.unified.UnifiedFullscreenAd;
import io.bidmachine.unified.UnifiedFullscreenAdCallback;
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams;
import io.bidmachine.utils.BMError;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class GAMRewardedAd extends UnifiedFullscreenAd {

    /**
     * Set only by a successful load and cleared by onDestroy; every other method reads it once
     * into a local and treats null as not loaded, so getCustomParams returns null before load and
     * after destroy.
     */
    public InternalFullscreenAd internalFullscreenAd;
    /**
     * Strong reference to the relay listener; the internal ad holds it only weakly, so this field
     * keeps it alive until onDestroy.
     */
    public Listener listener;
    // 0 serves rewarded ads, any other value serves interstitial ads
    public final int adKind;
    /**
     * Typed as GAMNetwork but always a GAMNetworkImpl, since the constructor accepts only that
     * type, which is why the cast in load cannot fail.
     */
    public final GAMNetwork gamNetwork;

    public GAMRewardedAd(@NonNull GAMNetworkImpl network, int adKind) {
        this.adKind = adKind;
        this.gamNetwork = network;
    }

    @Override
    public Map<String, Object> getCustomParams() {
        InternalAd fullscreenAd = internalFullscreenAd;
        return fullscreenAd != null ? fullscreenAd.customParamsMap : null;
    }

    @Override
    public void load(
            @NonNull ContextProvider contextProvider,
            @NonNull UnifiedFullscreenAdCallback callback,
            @NonNull UnifiedFullscreenAdRequestParams unifiedFullscreenAdRequestParams,
            @NonNull AdObjectMediationParams adObjectMediationParams,
            @NonNull NetworkAdUnit networkAdUnit) {
        listener = new Listener(callback, this);
        Listener listener = this.listener;
        GAMNetworkImpl network = (GAMNetworkImpl) gamNetwork;
        // load itself issues no request; it only looks up the ad reserved earlier for this same
        // unit, and a miss fails the load.
        InternalAd internalAd = network.gamAdManager.getReservedAd(networkAdUnit);
        if (internalAd == null) {
            Logger.d(network.tag, () -> "Can't find reserved InternalAd for " + networkAdUnit);
            GAMNetworkImpl.onAdLoadFailed(listener, null,
                    BMError.internal("Can't find reserved InternalAd by NetworkAdUnit"));
        } else {
            // adKind 0 needs an InternalRewardedAd and any other value needs an
            // InternalInterstitialAd, so a reserved ad of the other kind fails the load here.
            boolean compatible = adKind == 0
                    ? internalAd instanceof InternalRewardedAd
                    : internalAd instanceof InternalInterstitialAd;
            if (compatible) {
                // Weak, so the internal ad never keeps this listener alive on its own.
                internalAd.weakAdPresentListener = new WeakReference<>(listener);
                internalFullscreenAd = (InternalFullscreenAd) internalAd;
                callback.onAdLoaded();
            } else {
                GAMNetworkImpl.onAdLoadFailed(listener, internalAd,
                        BMError.internal("InternalAd object has an incompatible ad type"));
            }
        }
    }

    @Override
    public void show(
            @NonNull ContextProvider contextProvider,
            @NonNull UnifiedFullscreenAdCallback callback,
            @NonNull RendererConfiguration rendererConfiguration) {
        Activity activity = contextProvider.getActivity();
        if (activity == null) {
            callback.onAdShowFailed(BMError.internal("Activity is null"));
        } else if (internalFullscreenAd == null) {
            callback.onAdShowFailed(BMError.internal("Fullscreen object is null"));
        } else if (internalFullscreenAd.status == InternalAd.EXPIRED) {
            callback.onAdShowFailed(BMError.internal("Fullscreen object is expired"));
        } else if (internalFullscreenAd.status == InternalAd.LOADED) {
            Listener listener = this.listener;
            if (listener == null) {
                callback.onAdShowFailed(BMError.internal("Fullscreen listener is null"));
            } else {
                InternalFullscreenAd fullscreenAd = internalFullscreenAd;
                // The ad and listener were read into locals, so the posted task uses the values
                // that passed the checks even if onDestroy nulls the fields before it runs on the
                // UI thread.
                Utils.onUiThread(() -> fullscreenAd.show(activity, listener));
            }
        } else {
            callback.onAdShowFailed(BMError.internal("Fullscreen object not loaded"));
        }
    }

    @Override
    public void onDestroy() {
        listener = null;
        InternalAd fullscreenAd = internalFullscreenAd;
        if (fullscreenAd != null) {
            int status = fullscreenAd.status;
            // status holds the status ordinal plus one, 0 meaning none
            fullscreenAd.destroy(status != 0 && status - 1 >= 4);
            internalFullscreenAd = null;
        }
    }

    @Override
    public void onShown() {
        InternalAd fullscreenAd = internalFullscreenAd;
        if (fullscreenAd != null) {
            fullscreenAd.onAdShown();
        }
    }

    private static class Listener extends BaseProxyAdListener<UnifiedFullscreenAdCallback, GAMRewardedAd> {

        Listener(UnifiedFullscreenAdCallback callback, GAMRewardedAd ad) {
            super(callback, ad);
        }

        @Override
        public void onAdReward() {
            // Forwards the reward only while both the ad and the callback references still
            // resolve; once either is collected, the event is dropped.
            if (adObjectReference.get() != null && callbackReference.get() != null) {
                callbackReference.get().onAdRewarded();
            }
        }
    }
}
