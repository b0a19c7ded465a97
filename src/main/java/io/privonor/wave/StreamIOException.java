/*
 * Checked IOException carrying only a message; the int marker in the second constructor is
 * ignored.
 */
package io.privonor.wave;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class StreamIOException extends IOException {
    public StreamIOException(@NonNull String message) {
        super(message);
    }

    public StreamIOException(@NonNull String message, int marker) {
        super(message);
    }
}
