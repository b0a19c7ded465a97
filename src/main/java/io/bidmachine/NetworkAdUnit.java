/*
 * An ad network's ad unit that an ad is loaded for: the network's name and the unit's id.
 */
package io.bidmachine;

public final class NetworkAdUnit {

    public final String networkName;
    public final String unitId;

    public NetworkAdUnit(String networkName, String unitId) {
        this.networkName = networkName;
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "NetworkAdUnit{" + networkName + ", " + unitId + "}";
    }
}
