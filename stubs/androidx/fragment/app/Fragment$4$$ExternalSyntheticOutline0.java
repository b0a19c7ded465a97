/*
 * Stand-in for a merged outline class (no library's public API; the name is a shrinker's): string
 * pieces the ad-quality core uses for texts and quoted literals.
 */
package androidx.fragment.app;

import java.util.List;

public class Fragment$4$$ExternalSyntheticOutline0 {
    public static String m(StringBuilder sb, List list, char end) {
        return sb.append(list).append(end).toString();
    }

    /** The text less {@code head} chars in front and {@code tail} chars at the end. */
    public static String m(int head, int tail, String s) {
        return s.substring(head, s.length() - tail);
    }

    public static StringBuilder m(String s) {
        return new StringBuilder().append(s);
    }
}
