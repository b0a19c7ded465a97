/*
 * Stand-in for the Open Measurement SDK's InteractionType (OM SDK Android library, not available
 * to this build): a user interaction with a video ad.
 */
package com.iab.omid.library.adjoeio.adsession.media;

public enum InteractionType {
    CLICK
}
