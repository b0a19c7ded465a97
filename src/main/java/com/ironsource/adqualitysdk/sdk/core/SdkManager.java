/*
 * Loads the SDK's remote files (config, rules scripts) into its storage: each load runs as a
 * CacheLoadTask on the task queue, from the URL its template builds, cached under the template's name.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class SdkManager {
    /** The SDK's key for encrypted file answers; the key material is not in the tree. */
    public static final byte[] key = new byte[0];

    public final Core core;
    public final Storage storage;

    public SdkManager(Core core, Storage storage) {
        this.core = core;
        this.storage = storage;
    }

    public void load(UrlTemplate template, Callback callback) {
        TaskScheduler.post(new CacheLoadTask(this, template.build(), template, template.name, callback));
    }

    /** Loads again from what the template builds now (after a variant of it was turned off). */
    public void retry(UrlTemplate template, Callback callback) {
        load(template, callback);
    }
}
