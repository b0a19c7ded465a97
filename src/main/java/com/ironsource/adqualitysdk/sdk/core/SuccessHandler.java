/*
 * Handles a session request's success: records it as the registry's outcome.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class SuccessHandler implements Runnable {
    public final CallbackRegistry registry;

    public SuccessHandler(CallbackRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void run() {
        registry.outcome = CallbackRegistry.KEY_SUCCESS;
    }
}
