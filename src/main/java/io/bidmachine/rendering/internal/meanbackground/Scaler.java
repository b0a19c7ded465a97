/*
 * Scales a block size by the ratio of the image's shorter side to referentialSize.
 */
package io.bidmachine.rendering.internal.meanbackground;

import kotlin.ranges.RangesKt;

public final class Scaler {

    public final int referentialSize;

    public Scaler(int size) {
        referentialSize = size;
    }

    /**
     * The result is clamped to between 1 and blockSize; for example, a reference of 100, a 50x80
     * image and a block size of 8 give 8 * 0.5 = 4.
     */
    public int scale(int width, int height, int blockSize) {
        return RangesKt.coerceIn((int) (blockSize * (Math.min(width, height) / (float) referentialSize)), 1, Math.max(1, blockSize));
    }
}
