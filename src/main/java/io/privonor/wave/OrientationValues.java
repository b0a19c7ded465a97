/*
 * Returns null when both the portrait and landscape values are null, and otherwise returns the
 * same object unchanged.
 */
package io.privonor.wave;

import androidx.annotation.NonNull;

import io.privonor.wave.dsp.OrientationAwareValue;

public abstract class OrientationValues {
    public static <T> OrientationAwareValue<T> nullIfEmpty(@NonNull OrientationAwareValue<T> orientationAwareValue) {
        if (orientationAwareValue.getPortrait() == null && orientationAwareValue.getLandscape() == null) {
            return null;
        }
        return orientationAwareValue;
    }
}
