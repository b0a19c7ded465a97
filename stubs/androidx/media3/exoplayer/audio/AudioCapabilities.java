/*
 * Stand-in for media3's AudioCapabilities (its factory from a broadcast is package-private there):
 * the encodings and channel count an audio output takes. An HDMI plug broadcast with encodings gives
 * the plugged device's; otherwise the device's own output, 16-bit PCM in stereo.
 */
package androidx.media3.exoplayer.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

import androidx.media3.common.AudioAttributes;

import java.util.Arrays;

public final class AudioCapabilities {
    public final int[] supportedEncodings;
    public final int maxChannelCount;

    public AudioCapabilities(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings;
        this.maxChannelCount = maxChannelCount;
    }

    public static AudioCapabilities getCapabilitiesInternal(Context context, Intent intent,
            AudioAttributes audioAttributes, AudioDeviceInfoApi23 routedDevice) {
        if (intent != null && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1
                && intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS) != null) {
            return new AudioCapabilities(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                    intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8));
        }
        return new AudioCapabilities(new int[] {AudioFormat.ENCODING_PCM_16BIT}, 2);
    }

    @Override
    public String toString() {
        return "AudioCapabilities" + Arrays.toString(supportedEncodings) + "x" + maxChannelCount;
    }
}
