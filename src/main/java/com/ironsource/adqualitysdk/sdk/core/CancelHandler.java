/*
 * Handles a session request's cancel: records it as the registry's outcome.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class CancelHandler implements Runnable {
    public final CallbackRegistry registry;

    public CancelHandler(CallbackRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void run() {
        registry.outcome = CallbackRegistry.KEY_CANCEL;
    }
}
