/*
 * An HTTP answer: its status and body text.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class HttpResponse {
    public final HttpStatus status;
    public final String body;

    public HttpResponse(HttpStatus status, String body) {
        this.status = status;
        this.body = body;
    }
}
