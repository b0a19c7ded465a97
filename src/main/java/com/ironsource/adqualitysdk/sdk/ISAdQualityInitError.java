/*
 * Why the ad-quality SDK could not start, as told to the publisher's init listener.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityInitError {
    AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK
}
