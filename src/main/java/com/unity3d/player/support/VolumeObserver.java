/*
 * Watches content changes for the music stream. The constructor fixes streamType to STREAM_MUSIC
 * and seeds lastVolume with that stream's current level, giving the native onChange a starting
 * value. It also keeps an AudioVolumeHandler for that handler to use.
 */
package com.unity3d.player.support;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

import androidoyunclub.androidoyunclub_2;

import com.unity3d.player.AudioVolumeHandler;

public final class VolumeObserver extends ContentObserver
{
    public final AudioManager audioManager;
    public final int streamType;
    public int lastVolume;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(97, VolumeObserver.class);
    }

    @Override
    public final native void onChange(boolean z, Uri uri);

    public VolumeObserver(Handler handler, AudioManager audioManager, AudioVolumeHandler handle)
    {
        super(handler);

        this.audioManager = audioManager;
        this.streamType = AudioManager.STREAM_MUSIC;
        // volumeHandler is declared below the constructor, but it is still a final field and must
        // be assigned here exactly once.
        this.volumeHandler = handle;
        this.lastVolume = audioManager.getStreamVolume(this.streamType);
    }

    public final AudioVolumeHandler volumeHandler;
}
