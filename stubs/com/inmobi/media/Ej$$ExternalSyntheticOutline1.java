/*
 * Stand-in for a merged string outline of another SDK (com.inmobi.media.*, no library's public API):
 * joins strings, the way the ad-quality core assembles its messages and URLs.
 */
package com.inmobi.media;

public class Ej$$ExternalSyntheticOutline1 {
    public static String m(String first, String second, String third) {
        return first + second + third;
    }

    public static void m(String value, String first, StringBuilder sb, String second) {
        sb.append(value).append(first).append(second);
    }
}
