/*
 * Stand-in for ExoPlayer 2's AudioCapabilitiesReceiver (its callback is private there): keeps the
 * capabilities last found.
 */
package com.google.android.exoplayer2.audio;

public final class AudioCapabilitiesReceiver {
    public AudioCapabilities audioCapabilities;

    public void onNewAudioCapabilities(AudioCapabilities capabilities) {
        audioCapabilities = capabilities;
    }
}
