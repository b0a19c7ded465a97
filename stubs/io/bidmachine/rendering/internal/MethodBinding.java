/*
 * Stand-in for an io.bidmachine class (another SDK of the app; foreign to
 * com.moloco.sdk), with the members com.moloco.sdk's coroutine bodies use:
 * a phase method's parameters bound to the method found for its name.
 */
package io.bidmachine.rendering.internal;

import io.bidmachine.rendering.model.MethodParams;

public class MethodBinding {
    public final MethodParams params;
    public final Object method;

    public MethodBinding(MethodParams params, Object method) {
        this.params = params;
        this.method = method;
    }
}
