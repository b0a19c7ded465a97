/*
 * Plays video through an inflated VideoView that is added to a caller's FrameLayout, exposed
 * through JPlayer's playback, mute and listener methods. VideoView callbacks go to static
 * handlers. The prepared handler keeps the MediaPlayer, reapplies the stored mute state, performs
 * any pending seek and opens an ActionGate that releases prepared listeners. Completion, error and
 * surface-size events fan out to listener sets. Destroying the surface marks a pending seek, so
 * the next preparation returns to the position that pause last recorded.
 */
package io.privonor.wave.utils.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import io.privonor.wave.ActionGate;
import io.privonor.wave.DeviceSize;
import io.privonor.wave.EventLogger;
import io.privonor.wave.QualifiedName;
import io.privonor.wave.R;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** [JPlayer] implementation backed by a [VideoView] as the playback surface. */
public final class VideoViewPlayer extends JPlayer {
    private final EventLogger logger;
    private final QualifiedName logTag;
    private final View containerView;
    private final VideoView videoView;
    private final ActionGate preparedNotifier;
    /**
     * These are LinkedHashSets: listeners run in the order they were added, and adding the same
     * instance twice registers it only once.
     */
    private final Set completionListeners;
    private final Set surfaceListeners;
    private final Set errorListeners;
    /**
     * Position in milliseconds that pause saves and restart sets to 0; onPrepared uses it only
     * while pendingSeek is set.
     */
    private int seekPosition;
    /**
     * Null until the first prepared callback and replaced on every later one; applyVolume does
     * nothing while it is null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Stored mute state, reapplied on every preparation because each prepared callback can hand
     * over a different MediaPlayer.
     */
    private boolean volumeMuted;
    /**
     * Set when the surface is destroyed and cleared in onPrepared just before the seek is applied.
     */
    private boolean pendingSeek;

    public VideoViewPlayer(
            Context context,
            EventLogger logger,
            QualifiedName logTagPrefix
    ) {
        super(JPlayer.ViewKind.VideoView);
        this.logger = logger;
        // Without a prefix, the tag falls back to a QualifiedName built from "Utils".
        this.logTag = new QualifiedName("VideoViewPlayer", logTagPrefix != null ? logTagPrefix :
                new QualifiedName("Utils", null));
        // Inflated without a parent; setView attaches it to a container later.
        View container = LayoutInflater.from(context).inflate(R.layout.video_view_layout, null);
        View videoViewView = container.findViewById(R.id.privonor_videoView);
        VideoView videoView = (VideoView)videoViewView;
        this.containerView = container;
        this.videoView = videoView;
        this.preparedNotifier = new ActionGate();
        this.completionListeners = (Set)(new LinkedHashSet());
        this.surfaceListeners = (Set)(new LinkedHashSet());
        this.errorListeners = (Set)(new LinkedHashSet());
        // This call is made only on API level 26 or newer.
        if (Build.VERSION.SDK_INT >= 26) {
            this.videoView.setAudioFocusRequest(android.media.AudioManager.AUDIOFOCUS_NONE);
        }

        // Listeners are installed last, after every field they read has been assigned.
        this.setupListeners();
    }

    private static final void onPrepared(VideoViewPlayer player, VideoView view, MediaPlayer mediaPlayer) {
        player.mediaPlayer = mediaPlayer;

        // A failure while setting volume is only logged as a warning; the pending seek and the
        // gate opening still happen.
        try {
            player.applyVolume(player.volumeMuted);
        } catch (Exception e) {
            EventLogger logger = player.logger;
            if (logger != null) {
                EventLogger.LogBuilder builder = logger.warn("Error trying to set volume on re-preparation.");
                builder.addTags(player.logTag);
                builder.setThrowable(e);
                builder.emit();
            }
        }

        // Restore the position saved before the surface was destroyed
        if (player.pendingSeek) {
            player.pendingSeek = false;
            // On API 26 and newer, the MediaPlayer and the saved position go to a helper; older
            // levels seek through the VideoView.
            if (Build.VERSION.SDK_INT >= 26) {
                mediaPlayer.seekTo((long) player.seekPosition, MediaPlayer.SEEK_CLOSEST);
            } else {
                view.seekTo(player.seekPosition);
            }
        }

        // The gate opens after the volume and seek handling, so prepared listeners run with the
        // restored state.
        player.preparedNotifier.open();
    }

    /**
     * Muting sets both channels to 0 and unmuting sets them to 1.
     */
    private final void applyVolume(boolean muted) {
        MediaPlayer player = this.mediaPlayer;
        if (muted) {
            if (player != null) {
                player.setVolume(0.0F, 0.0F);
            }
        } else if (player != null) {
            player.setVolume(1.0F, 1.0F);
        }

    }

    private final void setupListeners() {
        VideoView videoView = this.videoView;
        videoView.setOnPreparedListener((listener) -> onPrepared(this, videoView, listener));
        videoView.setOnCompletionListener((listener) -> onCompletion(this, listener));
        videoView.setOnErrorListener((listener, code, extra) -> onError(this, listener, code, extra));
        videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Every size change reaches each size listener as a DeviceSize; for example, a
                // 1080 by 608 surface gives DeviceSize(1080, 608).
                Iterator iterator = surfaceListeners(VideoViewPlayer.this).iterator();

                while(iterator.hasNext()) {
                    ((Function1) iterator.next()).invoke(new DeviceSize(width, height));
                }

            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // This only marks the seek; seekPosition stays as the last pause or restart left
                // it.
                setPendingSeek(VideoViewPlayer.this, true);
            }
        });
    }

    @Override
    public void pause() {
        // The position is saved before pausing, so a re-preparation after surface loss can return
        // to it.
        this.seekPosition = this.videoView.getCurrentPosition();
        this.videoView.pause();
    }

    @Override
    public void play() {
        this.videoView.start();
    }

    @Override
    public void stop() {
    }

    @Override
    public void restart() {
        // Both the view and seekPosition go back to 0, so a later pending seek cannot jump to a
        // stale position.
        this.videoView.seekTo(0);
        this.seekPosition = 0;
        this.play();
    }

    @Override
    public void resume() {
        this.videoView.start();
    }

    @Override
    public void setDataSource(String url) {
        this.videoView.setVideoURI(Uri.parse(url));
    }

    @Override
    public long getDuration() {
        // VideoView reports an int number of milliseconds, widened here to long.
        return (long)this.videoView.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return (long)this.videoView.getCurrentPosition();
    }

    @Override
    public void setMuted(boolean muted) {
        // The flag is stored even when no MediaPlayer exists yet, so onPrepared can apply it once
        // one arrives.
        this.applyVolume(muted);
        this.volumeMuted = muted;
    }

    @Override
    public void setOnCompletion(Function0 listener) {
        this.completionListeners.add(listener);
    }

    @Override
    public void setOnPrepared(Function0 listener) {
        // Prepared listeners go through the gate rather than a set, unlike completion, error and
        // size listeners.
        this.preparedNotifier.runWhenOpen(listener);
    }

    @Override
    public void setOnSurfaceSizeChanged(Function1 listener) {
        this.surfaceListeners.add(listener);
    }

    @Override
    public void setOnError(Function1 listener) {
        this.errorListeners.add(listener);
    }

    @Override
    public void setView(FrameLayout view) {
        view.addView(this.containerView);
    }

    /**
     * Static accessor that the anonymous surface callback uses to set pendingSeek.
     */
    public static final void setPendingSeek(VideoViewPlayer player, boolean value) {
        player.pendingSeek = value;
    }

    public static final Set surfaceListeners(VideoViewPlayer player) {
        return player.surfaceListeners;
    }

    private static final void onCompletion(VideoViewPlayer player, MediaPlayer mediaPlayer) {
        Iterator iterator = player.completionListeners.iterator();

        while(iterator.hasNext()) {
            ((Function0) iterator.next()).invoke();
        }

    }

    private static final boolean onError(VideoViewPlayer player, MediaPlayer mediaPlayer, int error, int extra) {
        // Every error becomes one UnknownPlaybackException that carries both codes; for example,
        // what 1 and extra 5 give "Playback error: what: 1, extra: 5".
        JPlayer.PlaybackException.UnknownPlaybackException playbackError =
                new JPlayer.PlaybackException.UnknownPlaybackException(
                        "Playback error: what: " + error + ", extra: " + extra, null);
        Iterator iterator = player.errorListeners.iterator();

        while(iterator.hasNext()) {
            ((Function1) iterator.next()).invoke(playbackError);
        }

        // Returning true marks the error as handled, so VideoView skips its default error handling
        // and the completion listeners are not triggered by this error.
        return true;
    }
}
