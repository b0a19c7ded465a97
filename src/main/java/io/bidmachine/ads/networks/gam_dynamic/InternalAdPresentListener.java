/*
 * What an internal ad tells its adapter while it loads and is shown.
 */
package io.bidmachine.ads.networks.gam_dynamic;

import io.bidmachine.utils.BMError;

public interface InternalAdPresentListener {

    void onAdLoadFailed(BMError error);

    void onAdShown();

    void onAdShowFailed(BMError error);

    void onAdClicked();

    void onAdClosed();

    void onAdReward();
}
