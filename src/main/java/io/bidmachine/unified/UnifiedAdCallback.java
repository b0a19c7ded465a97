/*
 * What an ad adapter tells the SDK core about loading and showing an ad.
 */
package io.bidmachine.unified;

import io.bidmachine.utils.BMError;

public interface UnifiedAdCallback {

    void onAdLoaded();

    void onAdLoadFailed(BMError error);

    void onAdShowFailed(BMError error);

    void onAdShown();

    void onAdClicked();

    void onAdExpired();
}
