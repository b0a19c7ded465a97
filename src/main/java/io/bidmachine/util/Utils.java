/*
 * Small parsing helpers: colours written as RRGGBBAA text and URLs that must carry a scheme.
 */
package io.bidmachine.util;

import android.net.Uri;

public final class Utils {

    /**
     * "#RRGGBBAA" or "RRGGBBAA" (or six digits, opaque) as an Android ARGB int; null when the text
     * is no such colour.
     */
    public static Integer parseColorRGBASafely(String text) {
        if (text == null) {
            return null;
        }
        String hex = text.startsWith("#") ? text.substring(1) : text;
        if (hex.length() != 6 && hex.length() != 8) {
            return null;
        }
        try {
            long rgba = Long.parseLong(hex.length() == 6 ? hex + "ff" : hex, 16);
            return (int) ((rgba & 0xff) << 24 | rgba >>> 8);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The URL as is when it has a scheme, with https:// in front when it has none; throws
     * IllegalArgumentException for an empty one.
     */
    public static String getValidUrl(String url) {
        String trimmed = url.trim();
        if (trimmed.isEmpty()) {
            throw new IllegalArgumentException("Empty url");
        }
        return Uri.parse(trimmed).getScheme() != null ? trimmed : "https://" + trimmed;
    }
}
