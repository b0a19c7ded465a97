/*
 * Stand-in for media3's wrapper of the audio device that playback is routed to (not public there).
 */
package androidx.media3.exoplayer.audio;

import android.media.AudioDeviceInfo;

public final class AudioDeviceInfoApi23 {
    public final AudioDeviceInfo audioDeviceInfo;

    public AudioDeviceInfoApi23(AudioDeviceInfo audioDeviceInfo) {
        this.audioDeviceInfo = audioDeviceInfo;
    }
}
