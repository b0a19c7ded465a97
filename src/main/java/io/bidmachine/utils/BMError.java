/*
 * An SDK error reported to ad callbacks: a code and a message.
 */
package io.bidmachine.utils;

public final class BMError {

    public static final int NOT_FOUND = 101;
    public static final int INTERNAL = 107;

    public final int code;
    public final String message;

    public BMError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Appends " not found" to the given text under code 101; notFound("Ad") gives message "Ad not
     * found".
     */
    public static BMError notFound(String what) {
        return new BMError(NOT_FOUND, what + " not found");
    }

    /**
     * Keeps the message as given, under code 107.
     */
    public static BMError internal(String message) {
        return new BMError(INTERNAL, message);
    }

    @Override
    public String toString() {
        // Prints the code, then the message; internal("boom") prints BMError{107, boom}.
        return "BMError{" + code + ", " + message + "}";
    }
}
