/*
 * Edge-to-edge styling from API 26 on, which the stylers of later levels extend: the window stops
 * fitting the system windows, each bar takes its colour from its ThemedIntPair for the theme's dark
 * state, and the insets controller sets light or dark bar icons. Later levels add window flags
 * (display cutout mode) and contrast settings.
 */
package io.privonor.wave;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

class WindowStyler implements WindowStyle {
    public WindowStyler(int marker) {
    }

    @Override
    public void setEdgeToEdge(
            @NonNull ThemedIntPair statusBarStyle,
            @NonNull ThemedIntPair navigationBarStyle,
            @NonNull Window window,
            @NonNull View view,
            boolean navigationBarContrastEnforced,
            boolean statusBarContrastEnforced) {
        applyBarStyles(statusBarStyle, navigationBarStyle, window, view,
                statusBarStyle.isDark(view.getResources()), navigationBarStyle.isDark(view.getResources()));
    }

    @Override
    public void prepareWindow(@NonNull Window window) {
        applyWindowFlags(window);
    }

    public void applyBarStyles(ThemedIntPair statusBarStyle, ThemedIntPair navigationBarStyle, Window window, View decorView, boolean isDarkStatusBar, boolean isDarkNavigationBar) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.resolve(isDarkStatusBar));
        window.setNavigationBarColor(navigationBarStyle.resolve(isDarkNavigationBar));
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        controller.setAppearanceLightStatusBars(!isDarkStatusBar);
        controller.setAppearanceLightNavigationBars(!isDarkNavigationBar);
    }

    public void applyWindowFlags(Window window) {
    }
}
