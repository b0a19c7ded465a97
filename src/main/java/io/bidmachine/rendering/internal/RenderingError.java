/*
 * An error of the rendering engine: its message, its code (11: the ad cannot be shown) and whether
 * it ends the ad.
 */
package io.bidmachine.rendering.internal;

public final class RenderingError {

    public final String message;
    public final int code;
    public final boolean fatal;

    public RenderingError(String message, int code, boolean fatal) {
        this.message = message;
        this.code = code;
        this.fatal = fatal;
    }

    @Override
    public String toString() {
        return "RenderingError{" + code + ", " + message + "}";
    }
}
