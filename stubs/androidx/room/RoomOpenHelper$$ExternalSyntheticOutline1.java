/*
 * Stand-in for a merged outline class (no library's public API): one step of a hash code.
 */
package androidx.room;

public class RoomOpenHelper$$ExternalSyntheticOutline1 {
    public static int m(int hash, int factor, String s) {
        return (hash + s.hashCode()) * factor;
    }
}
