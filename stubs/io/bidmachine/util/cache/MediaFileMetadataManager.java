/*
 * Stand-in for the BidMachine SDK's media metadata manager: the dispatchers it runs on.
 */
package io.bidmachine.util.cache;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MediaFileMetadataManager {
    public final DispatcherSet dispatchers;

    public MediaFileMetadataManager(CoroutineDispatcher io) {
        this.dispatchers = new DispatcherSet(io);
    }

    public static final class DispatcherSet {
        public final CoroutineDispatcher io;

        DispatcherSet(CoroutineDispatcher io) {
            this.io = io;
        }
    }
}
