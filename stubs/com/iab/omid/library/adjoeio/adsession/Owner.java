/*
 * Stand-in for the Open Measurement SDK's Owner (OM SDK Android library, not available to this
 * build): which layer sends a session's impression or media events, if any.
 */
package com.iab.omid.library.adjoeio.adsession;

public enum Owner {
    NATIVE,
    NONE
}
