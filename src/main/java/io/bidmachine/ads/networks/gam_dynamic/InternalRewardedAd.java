/*
 * A rewarded ad of the Google Ad Manager SDK, which reports when the user earned the reward.
 */
package io.bidmachine.ads.networks.gam_dynamic;

import java.util.Map;

public class InternalRewardedAd extends InternalFullscreenAd {

    public InternalRewardedAd(Map<String, Object> customParamsMap) {
        super(customParamsMap);
    }

    /** The SDK's report that the user earned the reward. */
    public void onUserEarnedReward() {
        InternalAdPresentListener listener = listener();
        if (listener != null) {
            listener.onAdReward();
        }
    }
}
