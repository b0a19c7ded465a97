/*
 * Keeps fullscreen ads in an in-memory concurrent map keyed by ad id and mirrors each one into
 * shared preferences under a per-ad key. register writes to both stores. unregister removes the
 * map entry, releases that ad and deletes the stored copy, while get reads from memory only.
 */
package io.privonor.wave;

import io.privonor.wave.dsp.domain.fullscreen.FullscreenAd;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;

public final class FullscreenAdRegistry {
    private final PreferenceStore cache;
    private final ConcurrentHashMap ads = new ConcurrentHashMap();

    public FullscreenAdRegistry(PreferenceStore sharedPrefs) {
        sharedPrefs.getClass();
        this.cache = sharedPrefs;
    }

    public final void register(FullscreenAd fullscreenAd) {
        fullscreenAd.getClass();
        this.ads.put(fullscreenAd.getAdUnitId(), fullscreenAd);
        try {
            // A failure while persisting is logged and swallowed, so the ad stays registered in
            // memory even without a stored copy.
            this.cache.putObject(CacheKeys.INSTANCE.adDspKey(fullscreenAd.getAdUnitId()), fullscreenAd, FullscreenAd.class, null, false);
            Unit unit = Unit.INSTANCE;
        } catch (Exception e) {
            Logger2.INSTANCE.error(Logger2.LogCategory.Unknown, "Unknown error happened", e);
        }
    }

    public final void unregister(String str) {
        str.getClass();
        FullscreenAd fullscreenAd = (FullscreenAd) this.ads.remove(str);
        if (fullscreenAd != null) {
            fullscreenAd.release();
        }
        // The stored entry is removed even when the id was not in the map.
        this.cache.remove(CacheKeys.INSTANCE.adDspKey(str));
    }

    public final FullscreenAd get(String str) {
        str.getClass();
        return (FullscreenAd) this.ads.get(str);
    }
}
