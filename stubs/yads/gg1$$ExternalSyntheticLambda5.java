/*
 * Stand-in for a merged null-check helper of another SDK (yads.*): names the null value.
 */
package yads;

public class gg1$$ExternalSyntheticLambda5 {
    public static void m$1(String name) {
        throw new NullPointerException(name);
    }
}
