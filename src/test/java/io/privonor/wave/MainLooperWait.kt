/*
 * The tests' wait for the SDK's background work: until the condition holds or the time is up,
 * the main looper runs what was posted to it; and a video played through on that looper.
 */
package io.privonor.wave

import android.media.MediaPlayer
import android.os.Looper
import android.widget.VideoView
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Plays a video view's clip of durationMillis through as its player would: prepared, a position
 * each second with the main looper run in between, then completed.
 */
fun playThrough(player: VideoView, durationMillis: Int) {
    shadowOf(player).setDuration(durationMillis)
    shadowOf(player).onPreparedListener.onPrepared(MediaPlayer())
    for (position in 0..durationMillis step 1000) {
        player.seekTo(position)
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.MILLISECONDS)
    }
    shadowOf(player).onCompletionListener.onCompletion(MediaPlayer())
}
