/*
 * The Google Ad Manager network as the SDK core knows it: its name.
 */
package io.bidmachine.ads.networks.gam_dynamic;

public abstract class GAMNetwork {

    public final String name;

    protected GAMNetwork(String name) {
        this.name = name;
    }
}
