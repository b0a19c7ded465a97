/*
 * Computes insets for the last foreground activity by reading its root window insets and filtering
 * each source through that activity's ThemeSettings. Both inset methods walk the same chain of
 * activity, window, decor view and root insets, and a missing link returns all zeros.
 * GetSafeAreaInsets runs the same status and navigation bar merge as GetSystemBarsInsets, then
 * adds the display cutout. GetDensity needs Initialize to have supplied the Application first.
 */
package com.belrolin.apputility;

import android.app.Application;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ScreenUtility {

    private static Application _application;

    public static void Initialize(Application application){
        _application = application;
    }

    /* *
     * Get the pixel density of the application's display metrics.
     *
     * @return {float} - the display density of the application resources
     * */
    public static float GetDensity() {
        // This throws NullPointerException if Initialize has not run.
        return _application.getResources().getDisplayMetrics().density;
    }

    /* *
     * Gets the safe area insets. This consists of the combined insets of the
     * status bar, navigation bar and display cutout
     *
     * @return {NativeInsets} - returns the combined insets
     * */
    public static NativeInsets GetSafeAreaInsets() {
        // The result starts at zero, so every early exit below returns an all-zero result.
        var desiredInsets = new NativeInsets(0, 0, 0, 0);
        var activity = ActivityUtility.GetLastForegroundActivity();

        if (activity != null) {
            var win = activity.getWindow();

            if (win != null) {
                var windowDecorView = win.getDecorView();
                // The root insets are null while the decor view is not attached to a window, which
                // leaves the zeros.
                var windowInsets = ViewCompat.getRootWindowInsets(windowDecorView);

                if (windowInsets != null) {
                    var themeAttributes = new ThemeSettings(activity);
                    int topInset = 0, leftInset = 0, bottomInset = 0, rightInset = 0;

                    var statusBar = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());

                    // Status bar insets count only when the theme reports translucent status, so
                    // content draws beneath the bar; otherwise all four sides stay 0 here.
                    if (themeAttributes.getWindowTranslucentStatus()) {
                        leftInset = statusBar.left;
                        topInset = statusBar.top;
                        rightInset = statusBar.right;
                        bottomInset = statusBar.bottom;
                    }

                    var validInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    if (themeAttributes.getWindowTranslucentNavigation()) {
                        // Each side takes the larger of the status and navigation bar values, so
                        // overlapping bars are not summed: a status top of 63 and a navigation top
                        // of 0 give 63.
                        leftInset = Math.max(leftInset, validInsets.left);
                        topInset = Math.max(topInset, validInsets.top);
                        rightInset = Math.max(rightInset, validInsets.right);
                        bottomInset = Math.max(bottomInset, validInsets.bottom);
                    }

                    // a cutout inset only counts where it exceeds both the navigation bar and status bar insets
                    var displayCutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());
                    if (themeAttributes.getLayoutInDisplayCutout()) {
                        // The comparisons use the raw bar insets whatever the translucency flags
                        // say. With a cutout top of 80, status top 63 and navigation top 0, top
                        // becomes 80; a cutout top of exactly 63 fails the strict test and top
                        // stays 63.
                        if ((displayCutout.left > validInsets.left) && (displayCutout.left > statusBar.left)) {
                            leftInset = Math.max(leftInset, displayCutout.left);
                        }

                        if ((displayCutout.top > validInsets.top) && (displayCutout.top > statusBar.top)) {
                            topInset = Math.max(topInset, displayCutout.top);
                        }

                        if ((displayCutout.right > validInsets.right) && (displayCutout.right > statusBar.right)) {
                            rightInset = Math.max(rightInset, displayCutout.right);
                        }

                        if ((displayCutout.bottom > validInsets.bottom) && (displayCutout.bottom > statusBar.bottom)) {
                            bottomInset = Math.max(bottomInset, displayCutout.bottom);
                        }
                    }

                    desiredInsets.top = topInset;
                    desiredInsets.left = leftInset;
                    desiredInsets.bottom = bottomInset;
                    desiredInsets.right = rightInset;
                }
            }
        }

        return desiredInsets;
    }

    /* *
     * Gets the system bars insets which tells us how much space is occupied by the status bar (top)
     * and navigation bar (bottom) as well as the left and right insets of both if applicable
     *
     * */
    public static NativeInsets GetSystemBarsInsets() {
        // On any side, this result never exceeds the one from GetSafeAreaInsets, which only raises
        // sides further with the cutout.
        var desiredInsets = new NativeInsets(0, 0, 0, 0);
        var activity = ActivityUtility.GetLastForegroundActivity();

        if (activity != null) {
            var win = activity.getWindow();

            if (win != null) {
                var windowDecorView = win.getDecorView();
                var windowInsets = ViewCompat.getRootWindowInsets(windowDecorView);

                if (windowInsets != null) {
                    int topInset = 0, leftInset = 0, bottomInset = 0, rightInset = 0;
                    var themeAttributes = new ThemeSettings(activity);

                    var statusBar = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());

                    if (themeAttributes.getWindowTranslucentStatus()) {
                        leftInset = statusBar.left;
                        topInset = statusBar.top;
                        rightInset = statusBar.right;
                        bottomInset = statusBar.bottom;
                    }

                    var navBar = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());

                    // Navigation bar insets merge side by side with the status bar values by
                    // maximum, exactly as in GetSafeAreaInsets.
                    if (themeAttributes.getWindowTranslucentNavigation()) {
                        leftInset = Math.max(leftInset, navBar.left);
                        topInset = Math.max(topInset, navBar.top);
                        rightInset = Math.max(rightInset, navBar.right);
                        bottomInset = Math.max(bottomInset, navBar.bottom);
                    }

                    desiredInsets.left = leftInset;
                    desiredInsets.top = topInset;
                    desiredInsets.right = rightInset;
                    desiredInsets.bottom = bottomInset;
                }
            }
        }

        return desiredInsets;
    }
}
