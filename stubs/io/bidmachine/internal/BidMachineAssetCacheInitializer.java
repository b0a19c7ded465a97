/*
 * Stand-in for the BidMachine SDK's asset cache set-up: the media file cache of an app, in its cache
 * folder.
 */
package io.bidmachine.internal;

import android.content.Context;

import io.bidmachine.util.cache.MediaFileCacheManager;

import java.io.File;

public final class BidMachineAssetCacheInitializer {
    public static MediaFileCacheManager getMediaFileCacheManager(Context context) {
        return new MediaFileCacheManager(new File(context.getCacheDir(), "bm_media"));
    }
}
