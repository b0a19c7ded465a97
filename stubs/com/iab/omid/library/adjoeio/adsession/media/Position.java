/*
 * Stand-in for the Open Measurement SDK's media Position (OM SDK Android library, not available to
 * this build): where a video ad plays relative to content.
 */
package com.iab.omid.library.adjoeio.adsession.media;

public enum Position {
    STANDALONE
}
