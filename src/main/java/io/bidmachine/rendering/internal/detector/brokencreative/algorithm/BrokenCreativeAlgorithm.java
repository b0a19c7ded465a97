/*
 * Decides whether a rendered bitmap looks broken, using one of three pixel statistics chosen by
 * classId and compared with params.threshold. Mode 0 treats a low spread of luminance as broken,
 * mode 1 a high share of a single color, and the default mode a low share of edge pixels. Every
 * mode reads the bitmap one row at a time into a buffer one row wide. logResult then reports the
 * statistic and the verdict before detect returns it, and the edge mode may return null instead of
 * a verdict.
 */
package io.bidmachine.rendering.internal.detector.brokencreative.algorithm;

import android.graphics.Bitmap;
import android.graphics.Color;

import coil.util._Lifecycles;

import io.bidmachine.rendering.model.BrokenCreativeAlgorithmParams;
import io.bidmachine.util.UtilsKt;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class BrokenCreativeAlgorithm {

    // 0: luminance deviation, 1: dominant color share, any other value: edge density
    public final int classId;
    /**
     * Supplies the threshold used by every mode, and the type whose name starts each log line.
     */
    public final BrokenCreativeAlgorithmParams params;

    public BrokenCreativeAlgorithm(BrokenCreativeAlgorithmParams params, int classId) {
        this.classId = classId;
        this.params = params;
    }

    /**
     * Weights the red, green and blue channels 0.299, 0.587 and 0.114 and truncates the sum to an
     * int; for example, pure red with red 255 gives 76.245, which becomes 76.
     */
    public static int luminance(int i) {
        return (int) ((Color.blue(i) * 0.114f) + ((Color.green(i) * 0.587f) + (Color.red(i) * 0.299f)));
    }

    /**
     * Euclidean distance between the two colors after each red, green and blue channel is passed
     * through UtilsKt.toRatio; alpha is ignored, and swapping the arguments gives the same value.
     */
    public static float colorDistance(int i, int i2) {
        float redDiff = UtilsKt.toRatio(Color.red(i)) - UtilsKt.toRatio(Color.red(i2));
        float greenDiff = UtilsKt.toRatio(Color.green(i)) - UtilsKt.toRatio(Color.green(i2));
        float blueDiff = UtilsKt.toRatio(Color.blue(i)) - UtilsKt.toRatio(Color.blue(i2));
        return (float) Math.sqrt(blueDiff * blueDiff + (greenDiff * greenDiff + redDiff * redDiff));
    }

    /**
     * Returns true or false from the statistic selected by classId, or null only in the edge mode
     * when the bitmap has no interior pixels.
     */
    public final Boolean detect(Bitmap bitmap) {
        float result = 0.0f;
        BrokenCreativeAlgorithmParams algorithmParams = this.params;
        switch (this.classId) {
            case 0: {
                // Throws NullPointerException on a null bitmap before any pixels are read.
                bitmap.getClass();
                IntRange xRange = RangesKt.until(0, bitmap.getWidth());
                IntRange yRange = RangesKt.until(0, bitmap.getHeight());
                int pixelCount = CollectionsKt.count(xRange) * CollectionsKt.count(yRange);
                float sumLum = 0.0f;
                float sumSquaredLum = 0.0f;
                int[] pixels = new int[bitmap.getWidth()];
                int lastY = yRange.getLast();
                for (int y = yRange.getFirst(); y <= lastY; ++y) {
                    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, y, bitmap.getWidth(), 1);
                    int lastX = xRange.getLast();
                    for (int x = xRange.getFirst(); x <= lastX; ++x) {
                        int color = pixels[x];
                        float redPart = UtilsKt.toRatio(Color.red(color)) * 0.299f;
                        float greenPart = UtilsKt.toRatio(Color.green(color)) * 0.587f + redPart;
                        float lum = UtilsKt.toRatio(Color.blue(color)) * 0.114f + greenPart;
                        sumLum += lum;
                        // Keeps both the sum and the sum of squares so the variance can be
                        // computed in one pass, as the mean of the squares minus the square of the
                        // mean.
                        sumSquaredLum = lum * lum + sumSquaredLum;
                        if (x == lastX) {
                            break;
                        }
                    }
                    if (y == lastY) {
                        break;
                    }
                }
                float total = pixelCount;
                float mean = sumLum / total;
                float variance = sumSquaredLum / total - mean * mean;
                // Float rounding can make the variance slightly negative; in that case result
                // stays 0 instead of becoming the square root of a negative number.
                if (!(variance < 0.0f)) {
                    result = (float) Math.sqrt(variance);
                }
                // A flat image is broken: if every pixel is the same color, the variance is 0, so
                // result is 0 and it passes any non-negative threshold.
                boolean isBroken = result <= algorithmParams.threshold;
                logResult(Float.valueOf(result), Boolean.valueOf(isBroken));
                return isBroken;
            }
            case 1: {
                bitmap.getClass();
                float threshold = algorithmParams.threshold;
                // Above 0.5, only a color that fills more than half the pixels can reach the
                // threshold, so a majority vote finds the single candidate without a per-color
                // map; otherwise every color is counted.
                if (threshold > 0.5f) {
                    IntRange width = RangesKt.until(0, bitmap.getWidth());
                    IntRange height = RangesKt.until(0, bitmap.getHeight());
                    int size = CollectionsKt.count(width) * CollectionsKt.count(height);
                    int[] pixels = new int[bitmap.getWidth()];
                    int lastY = height.getLast();
                    int sequenceCount = 0;
                    int previousColor = 0;
                    // majority vote over all pixels to find the candidate dominant color
                    for (int y = height.getFirst(); y <= lastY; ++y) {
                        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, y, bitmap.getWidth(), 1);
                        int lastX = width.getLast();
                        for (int x = width.getFirst(); x <= lastX; ++x) {
                            int pixelColor = pixels[x];
                            if (sequenceCount == 0) {
                                previousColor = pixelColor;
                                sequenceCount = 1;
                            } else if (pixelColor == previousColor) {
                                sequenceCount++;
                            } else {
                                sequenceCount--;
                            }
                            if (x == lastX) break;
                        }
                        if (y == lastY) break;
                    }
                    float total = size;
                    // For a color with share m out of n pixels, the final vote count is at least
                    // 2m - n, so a count below (2 * threshold - 1) * total means no color can
                    // reach the threshold. For example, with n = 100 and threshold 0.9, a count
                    // below 80 skips the second pass and leaves result at 0.
                    if (!(sequenceCount < (2 * threshold - 1) * total)) {
                        int matchCount = 0;
                        for (int y = height.getFirst(); y <= lastY; ++y) {
                            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, y, bitmap.getWidth(), 1);
                            int lastX = width.getLast();
                            for (int x = width.getFirst(); x <= lastX; ++x) {
                                if (pixels[x] == previousColor) {
                                    matchCount++;
                                }
                                if (x == lastX) break;
                            }
                            if (y == lastY) break;
                        }
                        // The second pass counts exact matches, because the vote count alone only
                        // gives a lower bound on the candidate's share.
                        result = matchCount / total;
                    }
                } else {
                    IntRange xRange = RangesKt.until(0, bitmap.getWidth());
                    IntRange yRange = RangesKt.until(0, bitmap.getHeight());
                    int pixelCount = CollectionsKt.count(xRange) * CollectionsKt.count(yRange);
                    int[] pixels = new int[bitmap.getWidth()];
                    // Maps each color to the number of pixels that have it.
                    HashMap<Integer, Integer> colorCount = new HashMap<>();
                    int lastY = yRange.getLast();
                    for (int y = yRange.getFirst(); y <= lastY; ++y) {
                        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, y, bitmap.getWidth(), 1);
                        int lastX = xRange.getLast();
                        for (int x = xRange.getFirst(); x <= lastX; ++x) {
                            int color = pixels[x];
                            Integer key = Integer.valueOf(color);
                            Integer value = colorCount.get(Integer.valueOf(color));
                            colorCount.put(key, Integer.valueOf((value != null ? value.intValue() : 0) + 1));
                            if (x == lastX) break;
                        }
                        if (y == lastY) break;
                    }
                    Integer maxColorCount = CollectionsKt.maxOrNull(colorCount.values());
                    // The largest count divided by the pixel count; for example, 60 same-colored
                    // pixels out of 100 give 0.6, and an empty map gives 0.
                    result = (float) (maxColorCount != null ? maxColorCount.intValue() : 0) / pixelCount;
                }
                // When the vote check fails, result stays 0, which is below any threshold above
                // 0.5, so the image is not broken.
                boolean isBroken = result >= threshold;
                logResult(Float.valueOf(result), Boolean.valueOf(isBroken));
                return isBroken;
            }
            default: {
                bitmap.getClass();
                float contrastThreshold = algorithmParams.threshold;
                // Covers only interior pixels so that every pixel has all four neighbors; a width
                // or height below 3 makes the range empty and the count 0.
                IntRange xRange = RangesKt.until(1, bitmap.getWidth() - 1);
                IntRange yRange = RangesKt.until(1, bitmap.getHeight() - 1);
                int pixelCount = CollectionsKt.count(xRange) * CollectionsKt.count(yRange);
                Float edgeRatio;
                edgeSearch:
                {
                    // With no interior pixels there is nothing to measure, so the ratio and the
                    // verdict are both null.
                    if (pixelCount <= 0) {
                        edgeRatio = null;
                    } else {
                        int[] pixels = new int[bitmap.getWidth()];
                        // distance of each column's pixel to the one below, reused as the upper distance of the next row
                        float[] verticalDistances = new float[bitmap.getWidth()];
                        float total = pixelCount;
                        // Exceeding this many edge pixels is enough to prove the image is not
                        // broken, which allows an early exit.
                        float requiredCount = contrastThreshold * total;
                        int edgePixelCount = 0;
                        int lastY = yRange.getLast();
                        for (int y = yRange.getFirst(); y <= lastY; ++y) {
                            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, y, bitmap.getWidth(), 1);
                            int lastX = xRange.getLast();
                            Float previousHorizontalDistance = null;
                            for (int x = xRange.getFirst(); x <= lastX; ++x) {
                                int centerLuminance = luminance(pixels[x]);
                                int upperLuminance = luminance(bitmap.getPixel(x, y - 1));
                                int lowerLuminance = luminance(bitmap.getPixel(x, y + 1));
                                // Java evaluates the left operand first, so verticalDistances[x]
                                // still holds the previous row's distance to the pixel below it,
                                // which equals this row's distance to the pixel above. The
                                // assignment then stores this row's lower distance for the next
                                // row. Row 1 has no previous value, so it computes the upper
                                // distance directly.
                                float verticalDistance = (y == 1 ? colorDistance(centerLuminance, upperLuminance) : verticalDistances[x])
                                        + (verticalDistances[x] = colorDistance(centerLuminance, lowerLuminance));
                                // A vertical sum above 0.2 counts the pixel as an edge at once;
                                // only pixels below that are checked horizontally.
                                if (!(verticalDistance > 0.2)) {
                                    int leftLuminance = luminance(bitmap.getPixel(x - 1, y));
                                    int rightLuminance = luminance(bitmap.getPixel(x + 1, y));
                                    // Reuses the previous pixel's right distance as this pixel's
                                    // left distance. That value is set only when this branch ran
                                    // for the pixel just before, in the same row.
                                    float leftDistance = previousHorizontalDistance != null
                                            ? previousHorizontalDistance.floatValue()
                                            : colorDistance(centerLuminance, leftLuminance);
                                    float rightDistance = colorDistance(centerLuminance, rightLuminance);
                                    previousHorizontalDistance = rightDistance;
                                    if (leftDistance + rightDistance > 0.2) {
                                        edgePixelCount++;
                                    }
                                } else {
                                    edgePixelCount++;
                                    previousHorizontalDistance = null;
                                }
                                // Ends both loops once the edge count passes requiredCount and
                                // forces the ratio to 1.0. For example, with 100 interior pixels
                                // and threshold 0.1, the 11th edge pixel ends the scan, and 1.0 is
                                // not at or below 0.1, so the image is not broken.
                                if (edgePixelCount > requiredCount) {
                                    edgeRatio = 1.0f;
                                    break edgeSearch;
                                }
                                if (x == lastX) {
                                    break;
                                }
                            }
                            if (y == lastY) {
                                break;
                            }
                        }
                        // Reached only after a full scan that never passed requiredCount.
                        edgeRatio = edgePixelCount / total;
                    }
                }
                Boolean isBroken;
                if (edgeRatio != null) {
                    // Broken when few pixels are edges, which means the ratio is at or below the
                    // threshold.
                    isBroken = edgeRatio <= contrastThreshold;
                } else {
                    isBroken = null;
                }
                logResult(edgeRatio, isBroken);
                return isBroken;
            }
        }
    }

    /**
     * Builds and sends the line only when _Lifecycles.a_4 is set, and passes
     * "BrokenCreativeDetector" as the tag with false.
     */
    public final void logResult(Float f, Boolean isBroken) {
        if (_Lifecycles.a_4) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.params.type.name());
            sb.append(" result - ");
            sb.append(f);
            sb.append(" (isBroken - ");
            sb.append(isBroken);
            sb.append(')');
            _Lifecycles.a("BrokenCreativeDetector", sb.toString(), false);
        }
    }
}
