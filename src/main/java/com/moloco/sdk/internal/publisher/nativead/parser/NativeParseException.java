/*
 * Carries an integer code and a non-null ErrorReason in its own fields; the superclass is built
 * without arguments, so getMessage() and getCause() return null and the reason is reachable only
 * through the field.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorReason;

import kotlin.jvm.internal.Intrinsics;

/**
 * An error thrown when parsing a Native ad.
 *
 * @param code The sdk's error code.
 * @param cause The root cause of the error.
 */
public final class NativeParseException extends Exception {
    public final int code;
    public final ErrorReason cause;

    public NativeParseException(int code, ErrorReason cause) {
        Intrinsics.checkNotNullParameter(cause, "");
        this.code = code;
        this.cause = cause;
    }
}
