/*
 * Stand-in for a merged outline class (no library's public API): ends a text with a number and a char.
 */
package androidx.compose.animation.core;

public class AnimationState$$ExternalSyntheticOutline0 {
    public static String m(StringBuilder sb, long value, char end) {
        return sb.append(value).append(end).toString();
    }
}
