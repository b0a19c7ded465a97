/*
 * The handlers of a session request's outcomes (success, failure, cancel), and the last outcome handled.
 */
package com.ironsource.adqualitysdk.sdk.core;

import java.util.HashMap;

public final class CallbackRegistry {
    public static final int KEY_SUCCESS = 0;
    public static final int KEY_FAILURE = 1;
    public static final int KEY_CANCEL = 2;

    public HashMap callbacks;
    public volatile int outcome = -1;

    public HashMap createCallbackMap() {
        return new HashMap();
    }
}
