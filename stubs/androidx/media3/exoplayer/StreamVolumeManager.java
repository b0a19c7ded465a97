/*
 * Stand-in for media3's StreamVolumeManager (package-private there, and media3 is not on the class
 * path): the volume and mute state of one audio stream, re-read on its event handler's thread when
 * the system's volume changes (ReceiverDispatcher branch 3).
 */
package androidx.media3.exoplayer;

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
