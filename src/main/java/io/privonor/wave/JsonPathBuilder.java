/*
 * Builds a JSONPath-style string, such as $.items[4], from parallel arrays that describe the first
 * i levels of a nesting stack.
 */
package io.privonor.wave;

public final class JsonPathBuilder {

    public static final JsonPathBuilder INSTANCE = new JsonPathBuilder();

    public static final String buildPath(int i, int[] iArr, String[] strArr, int[] iArr2) {
        StringBuilder sb = new StringBuilder();
        sb.append('$');
        for (int i3 = 0; i3 < i; i3++) {
            int i4 = iArr[i3];
            // Kinds 1 and 2 append an index from iArr2. Kinds 3 to 5 append a dot and the name
            // from strArr, or just the dot when the name is null. Other kinds add nothing.
            // Example: kinds {3,1}, names {"items",null} and indices {0,4} give $.items[4].
            if (i4 != 1 && i4 != 2) {
                if (i4 == 3 || i4 == 4 || i4 == 5) {
                    sb.append('.');
                    String str = strArr[i3];
                    if (str != null) {
                        sb.append(str);
                    }
                }
            } else {
                sb.append('[');
                sb.append(iArr2[i3]);
                sb.append(']');
            }
        }
        return sb.toString();
    }

    private JsonPathBuilder() {
    }
}
