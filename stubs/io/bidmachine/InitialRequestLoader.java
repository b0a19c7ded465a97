/*
 * Stand-in for a merged class of the io.bidmachine SDK (no library's public API). In AssetHelper's
 * codec factory it is the SDK's copy of media3's codec configuration: listener holds the track's
 * Format, and configuration is the same setting for the real media3 factories. com.moloco.sdk's
 * coroutine bodies read its context, a template bridge.
 */
package io.bidmachine;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

public class InitialRequestLoader {
    public Object listener;
    public final MediaCodecAdapter.Configuration configuration;

    public InitialRequestLoader(MediaCodecAdapter.Configuration configuration) {
        this.configuration = configuration;
        this.listener = configuration.format;
    }

    public Object context;

    public InitialRequestLoader(Object context) {
        this.configuration = null;
        this.context = context;
    }
}
