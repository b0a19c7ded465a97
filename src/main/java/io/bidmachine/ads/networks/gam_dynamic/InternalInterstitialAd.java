/*
 * An interstitial ad of the Google Ad Manager SDK.
 */
package io.bidmachine.ads.networks.gam_dynamic;

import java.util.Map;

public class InternalInterstitialAd extends InternalFullscreenAd {

    public InternalInterstitialAd(Map<String, Object> customParamsMap) {
        super(customParamsMap);
    }
}
