/*
 * Stand-in for the BidMachine SDK's adaptive-resources cache adapter: the dispatcher its IO runs on.
 */
package io.bidmachine.cache;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AdaptiveResourcesCacheParamsAdapter {
    public final CoroutineDispatcher ioDispatcher;

    public AdaptiveResourcesCacheParamsAdapter(CoroutineDispatcher ioDispatcher) {
        this.ioDispatcher = ioDispatcher;
    }
}
