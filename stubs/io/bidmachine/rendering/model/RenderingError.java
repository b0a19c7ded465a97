/*
 * Stand-in for an io.bidmachine class (another SDK of the app, another helper's part; foreign to
 * com.moloco.sdk, kind d), with the members com.moloco.sdk's coroutine bodies use:
 * a rendering error (message, code, whether it is retryable). The code names it
 * com.google.common.base.Joiner, a name Guava on the class path holds, so it is imported under
 * that name from here.
 */
package io.bidmachine.rendering.model;

public class RenderingError {
    public final String message;
    public final int code;
    public final boolean retryable;

    public RenderingError(String message, int code, boolean retryable) {
        this.message = message;
        this.code = code;
        this.retryable = retryable;
    }

    @Override
    public String toString() {
        return "RenderingError(" + code + ": " + message + ")";
    }
}
