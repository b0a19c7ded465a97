/*
 * The states of an ad network's session, in the order the state tracker relies on: started stamps
 * the start, ready the end of the start, active the last activity.
 */
package com.ironsource.adqualitysdk.sdk.core;

public enum SessionState {
    INITIAL, STARTED, READY, ACTIVE, PAUSED, STOPPED
}
