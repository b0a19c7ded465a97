/*
 * One way of laying a window out edge to edge and styling its system bars, picked by
 * SystemBarsUtil for the running API level.
 */
package io.privonor.wave;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

interface WindowStyle {
    void setEdgeToEdge(
            @NonNull ThemedIntPair statusBarStyle,
            @NonNull ThemedIntPair navigationBarStyle,
            @NonNull Window window,
            @NonNull View view,
            boolean navigationBarContrastEnforced,
            boolean statusBarContrastEnforced);

    void prepareWindow(@NonNull Window window);
}
