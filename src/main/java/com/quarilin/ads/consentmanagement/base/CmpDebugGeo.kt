/*
 * Lists the debug geography choices: EEA, US, or any other region.
 */
package com.quarilin.ads.consentmanagement.base

public enum class CmpDebugGeo {
    EEA,

    US,

    OTHER
}
