/*
 * The Google Ad Manager network adapter: its ad manager holds the ads loaded ahead of the
 * auction, and a failed load releases the ad and tells the adapter's listener.
 */
package io.bidmachine.ads.networks.gam_dynamic;

import io.bidmachine.utils.BMError;

public class GAMNetworkImpl extends GAMNetwork {

    public final String tag = "GAMNetwork";
    public final GAMAdManager gamAdManager = new GAMAdManager();

    public GAMNetworkImpl() {
        super("gam_dynamic");
    }

    public static void onAdLoadFailed(InternalAdPresentListener listener, InternalAd ad, BMError error) {
        if (ad != null) {
            ad.destroy(false);
        }
        listener.onAdLoadFailed(error);
    }
}
