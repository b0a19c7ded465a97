/*
 * Stand-in for the BidMachine SDK's copy of media3's AudioCapabilities: the same reading of a
 * broadcast as the androidx.media3 stand-in's.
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
        androidx.media3.exoplayer.audio.AudioCapabilities found =
                androidx.media3.exoplayer.audio.AudioCapabilities.getCapabilitiesInternal(context, intent, null, null);
        return new AudioCapabilities(found.supportedEncodings, found.maxChannelCount);
    }
}
