/*
 * Stand-in for the BidMachine SDK's ad-response cache collector: the dispatcher its IO runs on.
 */
package io.bidmachine;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AdResponseCacheParamsCollector {
    public final CoroutineDispatcher ioDispatcher;

    public AdResponseCacheParamsCollector(CoroutineDispatcher ioDispatcher) {
        this.ioDispatcher = ioDispatcher;
    }
}
