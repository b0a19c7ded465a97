/*
 * Keeps process-wide statics: clientLazy builds its value once on first access under a lock, while
 * baseUrl and httpClient are plain mutable fields with no synchronization.
 */
package com.moloco.sdk.acm.http;

import com.inmobi.media.pi$$ExternalSyntheticLambda0;

import io.ktor.client.HttpClient;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Holds the shared HTTP client, its base URL and a lazily created client instance. */
public abstract class HttpClientHolder {
    public static final Lazy clientLazy = LazyKt.lazy(new pi$$ExternalSyntheticLambda0(12));

    public static String baseUrl;
    public static HttpClient httpClient;
}
