/*
 * Stand-in for an io.bidmachine class (another SDK of the app, another helper's part; foreign to
 * com.moloco.sdk, kind d), with the members com.moloco.sdk's coroutine bodies use:
 * the name of a method an ad phase binds.
 */
package io.bidmachine.rendering.model;

public class MethodParams {
    public final String method;

    public MethodParams(String method) {
        this.method = method;
    }
}
