/*
 * Handles a session request's failure: records it as the registry's outcome.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class FailureHandler implements Runnable {
    public final CallbackRegistry registry;

    public FailureHandler(CallbackRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void run() {
        registry.outcome = CallbackRegistry.KEY_FAILURE;
    }
}
