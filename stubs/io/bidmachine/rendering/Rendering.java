/*
 * Stand-in for the BidMachine rendering facade: a repository over a media file cache.
 */
package io.bidmachine.rendering;

import io.bidmachine.util.cache.MediaFileCacheManager;

public final class Rendering {
    public static Repository createRepository(MediaFileCacheManager cacheManager) {
        return new Repository(cacheManager);
    }

    public static final class Repository {
        public final MediaFileCacheManager cacheManager;

        Repository(MediaFileCacheManager cacheManager) {
            this.cacheManager = cacheManager;
        }
    }
}
