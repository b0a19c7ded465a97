/*
 * Stand-in for the BidMachine SDK's copy of media3's AudioCapabilitiesReceiver: keeps the attributes
 * and routed device a capability check takes, and the capabilities last found.
 */
package io.bidmachine.media3.exoplayer.audio;

import io.bidmachine.AdView$1;
import io.bidmachine.media3.common.AudioAttributes;

public final class AudioCapabilitiesReceiver {
    public AudioAttributes audioAttributes;
    public AdView$1 routedDevice;
    public AudioCapabilities audioCapabilities;

    public void onNewAudioCapabilities(AudioCapabilities capabilities) {
        audioCapabilities = capabilities;
    }
}
