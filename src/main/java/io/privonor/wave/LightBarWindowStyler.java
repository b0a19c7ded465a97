/*
 * Styles a window's system bars. Each bar's colour comes from its ThemedIntPair, chosen by that
 * bar's dark flag, and the bar icon appearance is set through the AndroidX insets controller that
 * matches the running API level.
 */
package io.privonor.wave;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

class LightBarWindowStyler extends BaseWindowStyler {
    public LightBarWindowStyler() {
        super(0);
    }

    @Override // io.privonor.wave.WindowStyler
    public void applyBarStyles(ThemedIntPair statusBarStyle, ThemedIntPair navigationBarStyle, Window window, View decorView, boolean isDarkStatusBar, boolean isDarkNavigationBar) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.resolveIfEnabled(isDarkStatusBar));
        window.setNavigationBarColor(navigationBarStyle.resolveIfEnabled(isDarkNavigationBar));
        window.setStatusBarContrastEnforced(false);
        // Contrast enforcement is requested only when the navigation style's mode is 0; any other
        // mode turns it off.
        window.setNavigationBarContrastEnforced(navigationBarStyle.getEnabled() == 0);
        // Picks the newest implementation the device supports; for example, API 31 fails the 35
        // check and gets Impl30, while API 28 gets Impl26.
        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, decorView);
        // Light appearance is the inverse of the dark flag: a light bar (false) gets dark icons,
        // and a dark bar keeps light icons.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(!isDarkStatusBar);
        windowInsetsControllerCompat.setAppearanceLightNavigationBars(!isDarkNavigationBar);
    }

    public LightBarWindowStyler(int marker) {
        super(0);
    }
}
