/*
 * Exposes one static Kotlin lazy whose initializer runs on first access; callers block until it
 * finishes, and if it throws, the next access retries.
 */
package com.moloco.sdk.acm.http;

import com.inmobi.media.pi$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Lazily creates a single shared instance on first access. */
public abstract class LazyServiceHolder {
    public static final Lazy instanceLazy = LazyKt.lazy(new pi$$ExternalSyntheticLambda0(13));
}
