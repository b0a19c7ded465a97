/*
 * Stand-in for the Open Measurement SDK's FriendlyObstructionPurpose (OM SDK Android library, not
 * available to this build): why a view over the ad is not counted as covering it.
 */
package com.iab.omid.library.adjoeio.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    OTHER
}
