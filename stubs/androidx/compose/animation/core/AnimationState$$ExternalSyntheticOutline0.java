/*
 * Stand-in for a shrinker-made outline class (compose's package, a name compose doesn't hold; no
 * library's public API): the ordinal of an enum stored as an int code (ordinal + 1; code 0, no
 * value, throws), and a text ended with a number and a char.
 */
package androidx.compose.animation.core;

public final class AnimationState$$ExternalSyntheticOutline0 {

    public static int ordinal(int code) {
        if (code == 0) {
            throw null;
        }
        return code - 1;
    }

    public static String m(StringBuilder sb, long value, char end) {
        return sb.append(value).append(end).toString();
    }
}
