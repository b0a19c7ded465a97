/*
 * Concurrent first accesses synchronize on the lazy, so every caller sees the same value; an
 * initializer that throws is retried on the next access.
 */
package com.moloco.sdk.internal.ortb;

import com.inmobi.media.pi$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt;

/** This Lazy Holder ensures the instance is initialized only once, and only when needed. */
public abstract class OrtbLazyHolder {
    public static final Lazy instanceLazy = LazyKt.lazy(new pi$$ExternalSyntheticLambda0(16));
}
