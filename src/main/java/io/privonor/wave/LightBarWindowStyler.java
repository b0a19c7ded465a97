/*
 * Styles a window's system bars. Each bar's colour comes from its ThemedIntPair, chosen by that
 * bar's dark flag, and the bar icon appearance is set through the AndroidX insets controller that
 * matches the running API level.
 */
package io.privonor.wave;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat$Impl23;
import androidx.core.view.WindowInsetsControllerCompat$Impl26;
import androidx.core.view.WindowInsetsControllerCompat$Impl30;
import androidx.core.view.WindowInsetsControllerCompat$Impl35;
import androidx.datastore.core.AtomicInt;

import kotlin.ResultKt;
import kotlin.UnsignedKt;

import yads.qf$$ExternalSyntheticApiModelOutline0;

class LightBarWindowStyler extends BaseWindowStyler {
    public LightBarWindowStyler() {
        super(0);
    }

    @Override // io.privonor.wave.WindowStyler
    public void applyBarStyles(ThemedIntPair statusBarStyle, ThemedIntPair navigationBarStyle, Window window, View decorView, boolean isDarkStatusBar, boolean isDarkNavigationBar) {
        ResultKt.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.resolveIfEnabled(isDarkStatusBar));
        window.setNavigationBarColor(navigationBarStyle.resolveIfEnabled(isDarkNavigationBar));
        qf$$ExternalSyntheticApiModelOutline0.m(window);
        // Contrast enforcement is requested only when the navigation style's mode is 0; any other
        // mode turns it off.
        window.setNavigationBarContrastEnforced(navigationBarStyle.getMode() == 0);
        // Picks the newest implementation the device supports; for example, API 31 fails the 35
        // check and gets Impl30, while API 28 gets Impl26.
        UnsignedKt windowInsetsControllerCompat = Build.VERSION.SDK_INT >= 35 ? new WindowInsetsControllerCompat$Impl35(window, new AtomicInt(decorView)) : Build.VERSION.SDK_INT >= 30 ? new WindowInsetsControllerCompat$Impl30(window, new AtomicInt(decorView)) : Build.VERSION.SDK_INT >= 26 ? new WindowInsetsControllerCompat$Impl26(window, new AtomicInt(decorView)) : new WindowInsetsControllerCompat$Impl23(window, new AtomicInt(decorView));
        // Light appearance is the inverse of the dark flag: a light bar (false) gets dark icons,
        // and a dark bar keeps light icons.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(!isDarkStatusBar);
        windowInsetsControllerCompat.setAppearanceLightNavigationBars(!isDarkNavigationBar);
    }

    public LightBarWindowStyler(int marker) {
        super(0);
    }
}
