/*
 * Stand-in for Google Play services' availability codes (a host part), the ones the SDK reads.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
