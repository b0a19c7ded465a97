/*
 * Holds the ads that the Google Ad Manager SDK loaded ahead of the auction, one per network ad
 * unit, until an adapter takes its ad.
 */
package io.bidmachine.ads.networks.gam_dynamic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.bidmachine.NetworkAdUnit;

public final class GAMAdManager {

    private final Map<NetworkAdUnit, InternalAd> reserved = new ConcurrentHashMap<>();

    public void reserveAd(NetworkAdUnit networkAdUnit, InternalAd ad) {
        reserved.put(networkAdUnit, ad);
    }

    /**
     * Hands the reserved ad over once; null when none is reserved for the unit.
     */
    public InternalAd getReservedAd(NetworkAdUnit networkAdUnit) {
        return reserved.remove(networkAdUnit);
    }
}
