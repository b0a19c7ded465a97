/*
 * The publisher's listener for the ad-quality SDK's start: told when it fails, with the reason.
 */
package com.ironsource.adqualitysdk.sdk;

public interface ISAdQualityInitListener {
    void adQualitySdkInitFailed(ISAdQualityInitError error, String message);
}
