/*
 * Stand-in for the Open Measurement SDK's MediaEvents (OM SDK Android library, not available to
 * this build): the playback signals of a video session. The arguments are checked as the real
 * class does (a positive duration, a volume from 0 to 1, an interaction type); nothing is
 * measured, so the signals go nowhere.
 */
package com.iab.omid.library.adjoeio.adsession.media;

import com.iab.omid.library.adjoeio.adsession.AdSession;

public final class MediaEvents {
    private MediaEvents() {
    }

    public static MediaEvents createMediaEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is required");
        }
        return new MediaEvents();
    }

    public void start(float duration, float mediaPlayerVolume) {
        if (duration <= 0f) {
            throw new IllegalArgumentException("Invalid Media duration");
        }
        checkVolume(mediaPlayerVolume);
    }

    public void firstQuartile() {
    }

    public void midpoint() {
    }

    public void thirdQuartile() {
    }

    public void complete() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void skipped() {
    }

    public void volumeChange(float mediaPlayerVolume) {
        checkVolume(mediaPlayerVolume);
    }

    public void adUserInteraction(InteractionType interactionType) {
        if (interactionType == null) {
            throw new IllegalArgumentException("InteractionType is null");
        }
    }

    private static void checkVolume(float volume) {
        if (volume < 0f || volume > 1f) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
    }
}
