/*
 * Stand-in for ExoPlayer 2's AudioCapabilities: the same reading of a broadcast as media3's
 * (see androidx.media3.exoplayer.audio.AudioCapabilities), with no attributes or routed device.
 */
package com.google.android.exoplayer2.audio;

import android.content.Context;
import android.content.Intent;

public final class AudioCapabilities {
    public final int[] supportedEncodings;
    public final int maxChannelCount;

    private AudioCapabilities(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings;
        this.maxChannelCount = maxChannelCount;
    }

    public static AudioCapabilities getCapabilities(Context context, Intent intent) {
        androidx.media3.exoplayer.audio.AudioCapabilities found =
                androidx.media3.exoplayer.audio.AudioCapabilities.getCapabilitiesInternal(context, intent, null, null);
        return new AudioCapabilities(found.supportedEncodings, found.maxChannelCount);
    }
}
