/*
 * The contract of a fullscreen ad adapter: the SDK core loads, shows and destroys the ad through
 * it, and reads the custom params of the ad it loaded.
 */
package io.bidmachine.unified;

import java.util.Map;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.RendererConfiguration;

public abstract class UnifiedFullscreenAd {

    public abstract void load(ContextProvider contextProvider, UnifiedFullscreenAdCallback callback,
            UnifiedFullscreenAdRequestParams requestParams, AdObjectMediationParams mediationParams,
            NetworkAdUnit networkAdUnit) throws Throwable;

    public abstract void show(ContextProvider contextProvider, UnifiedFullscreenAdCallback callback,
            RendererConfiguration rendererConfiguration) throws Throwable;

    public void onShown() {
    }

    public void onDestroy() {
    }

    public Map<String, Object> getCustomParams() {
        return null;
    }
}
