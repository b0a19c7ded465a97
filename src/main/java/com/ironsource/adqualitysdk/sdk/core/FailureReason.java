/*
 * Why an ad network's session failed.
 */
package com.ironsource.adqualitysdk.sdk.core;

public enum FailureReason {
    NONE, UNKNOWN, CUSTOM, CUSTOM_READY, NETWORK_TIMEOUT, INSUFFICIENT_TIME, HOST_OFFLINE,
    FRAMEWORK_INIT_FAIL, FRAMEWORK_INITIALIZING
}
