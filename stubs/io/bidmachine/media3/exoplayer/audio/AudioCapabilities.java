/*
 * Stand-in for the BidMachine SDK's copy of media3's AudioCapabilities: the encodings and
 * channel count that an HDMI audio plug broadcast names.
 */
package io.bidmachine.media3.exoplayer.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

import io.bidmachine.AdView$1;
import io.bidmachine.media3.common.AudioAttributes;

public final class AudioCapabilities {
    public final int[] supportedEncodings;
    public final int maxChannelCount;

    private AudioCapabilities(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings;
        this.maxChannelCount = maxChannelCount;
    }

    public static AudioCapabilities getCapabilitiesInternal(Context context, Intent intent,
            AudioAttributes audioAttributes, AdView$1 routedDevice) {
        // An HDMI plug broadcast names the sink's encodings and channels; otherwise plain stereo PCM
        if (intent != null && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1) {
            return new AudioCapabilities(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                    intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8));
        }
        return new AudioCapabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 2);
    }
}
