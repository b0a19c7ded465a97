/*
 * Stand-in for a merged lambda class of another SDK (no library's public API): the task that
 * AssetHelper.load runs on its one-thread pool. It asks emoji2's DefaultEmojiCompatConfig for the
 * system's emoji font provider, has that config's loader fetch the metadata on the same pool, and
 * hands the result (or the failure) to the callback; the pool is shut down once it is done.
 */
package com.applovin.impl;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.webkit.internal.AssetHelper;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

public final class e2$$ExternalSyntheticLambda0 implements Runnable {
    private final AssetHelper helper;
    private final EmojiCompat.MetadataRepoLoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public e2$$ExternalSyntheticLambda0(AssetHelper helper, EmojiCompat.MetadataRepoLoaderCallback callback,
            ThreadPoolExecutor executor, int kind) {
        this.helper = helper;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(helper.mContext);
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            config.setLoadingExecutor(executor);
            // The config's loader is protected in emoji2 (its own initializer reaches it from inside).
            Method loader = EmojiCompat.Config.class.getDeclaredMethod("getMetadataRepoLoader");
            loader.setAccessible(true);
            ((EmojiCompat.MetadataRepoLoader) loader.invoke(config)).load(new EmojiCompat.MetadataRepoLoaderCallback() {
                @Override
                public void onLoaded(MetadataRepo metadataRepo) {
                    try {
                        callback.onLoaded(metadataRepo);
                    } finally {
                        executor.shutdown();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    try {
                        callback.onFailed(throwable);
                    } finally {
                        executor.shutdown();
                    }
                }
            });
        } catch (Throwable throwable) {
            callback.onFailed(throwable);
            executor.shutdown();
        }
    }
}
