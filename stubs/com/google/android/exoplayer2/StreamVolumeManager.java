/*
 * Stand-in for ExoPlayer 2's StreamVolumeManager (package-private there): the volume and mute state
 * of one audio stream, re-read on its event handler's thread (ReceiverDispatcher branch 8).
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public final class StreamVolumeManager {
    public final Handler eventHandler;
    private final AudioManager audioManager;
    private final int streamType;
    public int volume;
    public boolean muted;

    public StreamVolumeManager(Context context, Handler eventHandler, int streamType) {
        this.eventHandler = eventHandler;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.streamType = streamType;
    }

    public void updateVolumeAndNotifyIfChanged() {
        volume = audioManager.getStreamVolume(streamType);
        muted = audioManager.isStreamMute(streamType);
    }
}
