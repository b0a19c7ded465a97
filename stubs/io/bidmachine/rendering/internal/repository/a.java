/*
 * Stand-in for a merged class of the BidMachine SDK: a repository whose a_4 makes its media file
 * cache.
 */
package io.bidmachine.rendering.internal.repository;

import kotlin.jvm.functions.Function0;

public final class a {
    public final Function0<Object> a_4;

    public a(Function0<Object> cacheFactory) {
        this.a_4 = cacheFactory;
    }
}
