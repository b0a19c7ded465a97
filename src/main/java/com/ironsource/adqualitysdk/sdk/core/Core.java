/*
 * The SDK's running core: its state, settings, config, report recorder and services.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;

public final class Core {
    public final Context context;
    public final StateHolder state;
    /**
     * The recorder, tags and services are made new with each Core, and state is built from the
     * context; settings and config come from the caller.
     */
    public final EventRecorder reporter = new EventRecorder();
    public final Tags tags = new Tags();
    public final Settings2 settings;
    public final Services services = new Services();
    /**
     * The reference is fixed and read through config(), but Config2's json field can still be
     * replaced.
     */
    private final Config2 config;

    public Core(Context context, Settings2 settings, Config2 config) {
        this.context = context;
        this.state = new StateHolder(context);
        this.settings = settings;
        this.config = config;
    }

    public Config2 config() {
        return config;
    }
}
