/*
 * Stand-in for the BidMachine SDK's copy of media3's AudioCapabilities: the encodings and
 * channel count that an HDMI audio plug broadcast names, read as the ExoPlayer 2 stand-in reads them.
 */
package io.bidmachine.media3.exoplayer.audio;

import android.content.Context;
import android.content.Intent;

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
        // The same reading of the broadcast as the ExoPlayer 2 stand-in's
        com.google.android.exoplayer2.audio.AudioCapabilities found =
                com.google.android.exoplayer2.audio.AudioCapabilities.getCapabilities(context, intent);
        return new AudioCapabilities(found.supportedEncodings, found.maxChannelCount);
    }
}
