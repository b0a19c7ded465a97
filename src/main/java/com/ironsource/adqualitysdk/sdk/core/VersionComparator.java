/*
 * Compares dotted version numbers part by part (numbers by value, other parts as text; a missing
 * part counts as 0): below 0 when a is older than b.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class VersionComparator {
    private VersionComparator() {
    }

    public static int compare(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            String l = i < left.length ? left[i] : "0";
            String r = i < right.length ? right[i] : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(l), Long.parseLong(r));
            } catch (NumberFormatException e) {
                result = l.compareTo(r);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
