/*
 * Window style that sets both system bars translucent and stops the decor fitting system windows;
 * the bar style pairs, the view and both contrast flags are accepted but never read, and
 * prepareWindow does nothing.
 */
package io.privonor.wave;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import androidx.core.view.WindowCompat;

class EdgeToEdgeWindowStyle implements WindowStyle {
    public EdgeToEdgeWindowStyle() {}

    public EdgeToEdgeWindowStyle(int marker) {}

    @Override
    public void setEdgeToEdge(
            @NonNull ThemedIntPair statusBarStyle,
            @NonNull ThemedIntPair navigationBarStyle,
            @NonNull Window window,
            @NonNull View view,
            boolean navigationBarContrastEnforced,
            boolean statusBarContrastEnforced) {
        // Passes false to setDecorFitsSystemWindows before both translucent flags are added to the
        // window.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public void prepareWindow(@NonNull Window window) {}
}
