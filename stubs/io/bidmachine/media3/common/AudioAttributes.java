/*
 * Stand-in for the BidMachine SDK's copy of media3's AudioAttributes (see the androidx.media3
 * stand-in): the usage that the capability check receives.
 */
package io.bidmachine.media3.common;

public final class AudioAttributes {
    public final int usage;

    public AudioAttributes(int usage) {
        this.usage = usage;
    }
}
