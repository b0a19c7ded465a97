/*
 * Unchecked exception for a JSON value that cannot be mapped, thrown for example when
 * EnumJsonAdapter meets an unknown enum string.
 */
package io.privonor.wave;

import org.jetbrains.annotations.NotNull;

/**
 * An exception thrown when an unexpected JSON value is encountered.
 */
public final class UnexpectedJsonValueException
        extends RuntimeException {

    /**
     * Creates a new instance of the UnexpectedJsonValueException.
     *
     * @param message The detail message.
     */
    public UnexpectedJsonValueException(String message) {
        super(message);
    }

    /**
     * Creates a new instance of the UnexpectedJsonValueException.
     *
     * @param message The detail message.
     * @param cause The cause of the exception.
     */
    public UnexpectedJsonValueException(@NotNull String message, @NotNull Throwable cause) {
        super(message, cause);
    }

    /**
     * The marker argument is ignored; these overloads behave exactly like the one- and
     * two-argument constructors above.
     */
    public UnexpectedJsonValueException(String message, int marker) {
        super(message);
    }

    public UnexpectedJsonValueException(String message, Throwable cause, int marker) {
        super(message, cause);
    }
}
