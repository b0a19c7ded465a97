/*
 * Stand-in for a merged synthetic lambda class (foreign name; ktor itself holds no class
 * of this name). Id 16 is the config block the com.moloco.sdk HTTP client hands to both its
 * timeout and its retry plugin, so it configures whichever of the two it is given: a 10 s
 * connect timeout, and up to 3 retries on server errors.
 */
package io.ktor.client;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HttpClient$$ExternalSyntheticLambda1 implements Function1<Object, Unit> {
    private final int id;

    public HttpClient$$ExternalSyntheticLambda1(int id) {
        this.id = id;
    }

    @Override
    public Unit invoke(Object receiver) {
        if (id != 16) {
            throw new UnsupportedOperationException("no block " + id);
        }
        if (receiver instanceof HttpTimeoutConfig) {
            ((HttpTimeoutConfig) receiver).setConnectTimeoutMillis(10_000L);
        } else {
            ((HttpRequestRetryConfig) receiver).retryOnServerErrors(3);
        }
        return Unit.INSTANCE;
    }
}
