/*
 * Stand-in for the Open Measurement SDK's CreativeType (OM SDK Android library, not available to
 * this build): the kind of creative a session measures.
 */
package com.iab.omid.library.adjoeio.adsession;

public enum CreativeType {
    HTML_DISPLAY,
    NATIVE_DISPLAY,
    VIDEO
}
