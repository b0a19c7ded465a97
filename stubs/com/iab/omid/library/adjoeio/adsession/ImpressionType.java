/*
 * Stand-in for the Open Measurement SDK's ImpressionType (OM SDK Android library, not available to
 * this build): when the impression counts.
 */
package com.iab.omid.library.adjoeio.adsession;

public enum ImpressionType {
    BEGIN_TO_RENDER
}
