/*
 * Stand-in for a merged outline class (no library's public API): ends a text with two strings.
 */
package androidx.compose.runtime;

public class OpaqueKey$$ExternalSyntheticOutline0 {
    public static String m(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }
}
