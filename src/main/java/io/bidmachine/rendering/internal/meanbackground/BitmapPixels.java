/*
 * Copies the pixels of a rectangular region of a bitmap into a new array.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class BitmapPixels {

    public static final BitmapPixels instance = new BitmapPixels();
    public static final BitmapPixels secondaryInstance = new BitmapPixels();

    /**
     * Uses the rectangle width as the stride, so the array holds the rows of the region packed one
     * after another, with height * width entries.
     */
    public static int[] readPixels(Bitmap bitmap, Rect rect) {
        bitmap.getClass();
        int width = rect.width();
        int[] pixels = new int[rect.height() * width];
        bitmap.getPixels(pixels, 0, rect.width(), rect.left, rect.top, rect.width(), rect.height());
        return pixels;
    }
}
