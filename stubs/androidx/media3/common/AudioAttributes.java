/*
 * Stand-in for media3's AudioAttributes (not on the class path: ReceiverDispatcher's media3 branches
 * reach members media3 keeps private). Only the usage that the capability check receives.
 */
package androidx.media3.common;

public final class AudioAttributes {
    public final int usage;

    public AudioAttributes(int usage) {
        this.usage = usage;
    }
}
