/*
 * Stand-in for the Open Measurement SDK's AdEvents (OM SDK Android library, not available to this
 * build): the loaded and impression signals of one session. Nothing is measured, so the signals
 * go nowhere.
 */
package com.iab.omid.library.adjoeio.adsession;

import com.iab.omid.library.adjoeio.adsession.media.VastProperties;

public final class AdEvents {
    private AdEvents() {
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is required");
        }
        return new AdEvents();
    }

    public void loaded() {
    }

    public void loaded(VastProperties properties) {
        if (properties == null) {
            throw new IllegalArgumentException("VastProperties is null");
        }
    }

    public void impressionOccurred() {
    }
}
