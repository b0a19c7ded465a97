/*
 * Stand-in for a merged class (the web-view plug-in's package, not in the tree) that holds the
 * mean-colour extraction of the ad SDK's background detection: the mean ARGB colour of the pixels
 * in the index range (all of them when null), leaving out, when checkAlpha is set, pixels whose
 * alpha is below the sampler's alpha threshold; null when no pixel counts.
 */
package com.dralanix.uniwebview;

import android.graphics.Color;
import android.graphics.Rect;

import io.bidmachine.rendering.internal.meanbackground.BackgroundSampler;

import kotlin.ranges.IntRange;

public class X1 {

    public Object a(BackgroundSampler sampler, Rect region, int[] pixels, boolean checkAlpha, IntRange range) {
        int from = range != null ? Math.max(0, range.getFirst()) : 0;
        int to = range != null ? Math.min(pixels.length - 1, range.getLast()) : pixels.length - 1;
        float minAlpha = sampler.getDetectorConfig().getAlphaThreshold() * 255;
        long a = 0, r = 0, g = 0, b = 0, count = 0;
        for (int i = from; i <= to; i++) {
            int pixel = pixels[i];
            if (checkAlpha && Color.alpha(pixel) < minAlpha) {
                continue;
            }
            a += Color.alpha(pixel);
            r += Color.red(pixel);
            g += Color.green(pixel);
            b += Color.blue(pixel);
            count++;
        }
        return count == 0 ? null : Color.argb((int) (a / count), (int) (r / count), (int) (g / count), (int) (b / count));
    }
}
