/*
 * Stand-in for ExoPlayer 2's AudioCapabilities: the encodings and channel count that an HDMI
 * audio plug broadcast names, with no attributes or routed device.
 */
package com.google.android.exoplayer2.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

public final class AudioCapabilities {
    public final int[] supportedEncodings;
    public final int maxChannelCount;

    private AudioCapabilities(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings;
        this.maxChannelCount = maxChannelCount;
    }

    public static AudioCapabilities getCapabilities(Context context, Intent intent) {
        // An HDMI plug broadcast names the sink's encodings and channels; otherwise plain stereo PCM
        if (intent != null && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1) {
            return new AudioCapabilities(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                    intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8));
        }
        return new AudioCapabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 2);
    }
}
