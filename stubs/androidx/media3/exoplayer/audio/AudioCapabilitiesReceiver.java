/*
 * Stand-in for media3's AudioCapabilitiesReceiver (its state and callback are private there): keeps
 * the attributes and routed device that a capability check takes, and the capabilities last found.
 */
package androidx.media3.exoplayer.audio;

import androidx.media3.common.AudioAttributes;

public final class AudioCapabilitiesReceiver {
    public AudioAttributes audioAttributes;
    public AudioDeviceInfoApi23 routedDevice;
    public AudioCapabilities audioCapabilities;

    public void onNewAudioCapabilities(AudioCapabilities capabilities) {
        audioCapabilities = capabilities;
    }
}
