/*
 * Stand-in for a merged class of another SDK (yads.*, no library's public API). Color's
 * text-direction role calls its static m$1() when isRtl gets a null text or a start and count
 * outside it; it throws IllegalArgumentException.
 */
package yads;

public class x5$$ExternalSyntheticLambda0 {
    public static void m$1() {
        throw new IllegalArgumentException();
    }
}
