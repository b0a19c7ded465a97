/*
 * Stand-in for a merged throw helper of another SDK (yads.*): wraps a checked failure.
 */
package yads;

public class d0$$ExternalSyntheticLambda0 {
    public static void m(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
