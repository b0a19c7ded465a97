/*
 * Stand-in for the Open Measurement SDK's VastProperties (OM SDK Android library, not available to
 * this build): whether a video can be skipped and after how long, whether it plays by itself, and
 * its position.
 */
package com.iab.omid.library.adjoeio.adsession.media;

public final class VastProperties {
    private final boolean skippable;
    private final Float skipOffset;
    private final boolean autoPlay;
    private final Position position;

    private VastProperties(boolean skippable, Float skipOffset, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForSkippableMedia(float skipOffset, boolean isAutoPlay,
                                                                       Position position) {
        return new VastProperties(true, skipOffset, isAutoPlay, position);
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean isAutoPlay, Position position) {
        return new VastProperties(false, null, isAutoPlay, position);
    }
}
