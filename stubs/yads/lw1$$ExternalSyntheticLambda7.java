/*
 * Stand-in for a merged helper of another SDK (yads.*, no library's public API): fails a required
 * value that was null.
 */
package yads;

public final class lw1$$ExternalSyntheticLambda7 {

    public static void m(String message) {
        throw new IllegalStateException(message);
    }
}
