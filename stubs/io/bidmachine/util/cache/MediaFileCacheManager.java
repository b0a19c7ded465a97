/*
 * Stand-in for the BidMachine SDK's media file cache: the folder it keeps files in.
 */
package io.bidmachine.util.cache;

import java.io.File;

public final class MediaFileCacheManager {
    public final File directory;

    public MediaFileCacheManager(File directory) {
        this.directory = directory;
    }
}
