/*
 * Adds a reporter's own details to an error report.
 */
package com.ironsource.adqualitysdk.sdk.core;

public interface ErrorCallback {
    String details();
}
