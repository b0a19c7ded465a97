/*
 * An HTTP answer's status code.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class HttpStatus {
    public final int code;

    public HttpStatus(int code) {
        this.code = code;
    }
}
