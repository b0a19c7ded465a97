/*
 * Reads the music stream's volume range, current level and mute state through an AudioManager
 * fetched once in Initialize. Every getter dereferences the shared instance, so Initialize must
 * run first; calling it again replaces the instance and its context.
 */
package com.belrolin.apputility;

import android.content.Context;
import android.media.AudioManager;

public class SoundUtility {
    private static SoundUtility instance;

    private Context context;
    private AudioManager audioManager;

    private SoundUtility(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void Initialize(Context context) {
        instance = new SoundUtility(context);
    }

    public static int getMaxVolume() {
        return instance.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getVolume() {
        return instance.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static boolean isMuted() {
        return instance.audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
    }
}
