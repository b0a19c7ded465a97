/*
 * Captures, for one activity, whether its theme draws content under the status and navigation bars
 * and whether the window extends into the display cutout; ScreenUtility uses these flags to decide
 * which insets count. All reading happens once in the constructor, and the getters return that
 * snapshot. A null activity, window or theme stops early, leaving translucency and cutout false
 * and fits-system-windows true.
 */
package com.belrolin.apputility;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.WindowManager;

public class ThemeSettings
{
    private boolean _windowTranslucentNavigation;
    private boolean _windowTranslucentStatus;
    private boolean _fitsSystemWindows;
    private boolean _layoutInDisplayCutout;

    public ThemeSettings(final Activity activity) {
        // enabled by default, replaced by the root view's value once the window is available
        _fitsSystemWindows = true;

        if (activity == null) {
            return;
        }

        var win = activity.getWindow();

        if (win == null) {
            return;
        }

        var windowDecorView = win.getDecorView();

        var theme = activity.getTheme();

        if (theme == null) {
            return;
        }

        // Both the target level recorded by AppUtility.Initialize and the running OS must be at
        // level 35 or above; if AppUtility was never initialized, the target stays 0 and this is
        // false.
        boolean android35Behaviour = AppUtility.AndroidTargetApi >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;

        // in Android 15 if we target sdk35, the translucency properties are always enabled
        if (android35Behaviour) {
            _windowTranslucentNavigation = true;
            _windowTranslucentStatus = true;
        } else {
            // Read original theme information about translucency.
            final int[] insetFlags = {
                    android.R.attr.windowTranslucentNavigation,
                    android.R.attr.windowTranslucentStatus,
            };

            TypedArray windowAttributes = null;
            try {
                // Indices 0 and 1 follow the order of insetFlags; attributes absent from the theme
                // read as false. Any exception leaves both flags false, and the finally block
                // recycles the array in every case.
                windowAttributes = theme.obtainStyledAttributes(insetFlags);

                _windowTranslucentNavigation = windowAttributes.getBoolean(0, false);
                _windowTranslucentStatus = windowAttributes.getBoolean(1, false);
            } catch (Exception ex) {}
            finally {
                if (windowAttributes != null) {
                    windowAttributes.recycle();
                }
            }
        }

        _fitsSystemWindows = windowDecorView.getRootView().getFitsSystemWindows();

        if (android35Behaviour) {
            _layoutInDisplayCutout = true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            var layoutMode = win.getAttributes().layoutInDisplayCutoutMode;
            // The ALWAYS mode counts only from API 30; on API 28 and 29, only SHORT_EDGES sets the
            // flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    layoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS) {
                _layoutInDisplayCutout = true;
            } else {
                _layoutInDisplayCutout = layoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }
    }

    public boolean getFitsSystemWindows() {
        return _fitsSystemWindows;
    }

    public boolean getLayoutInDisplayCutout() {
        return _layoutInDisplayCutout;
    }

    public boolean getWindowTranslucentNavigation() {
        return _windowTranslucentNavigation;
    }

    public boolean getWindowTranslucentStatus() { return _windowTranslucentStatus; }

    @Override
    public String toString() {
        return "[ThemeAttributes: WindowTranslucentNavigation: " + _windowTranslucentNavigation +
                ", WindowTranslucentStatus: " + _windowTranslucentStatus +
                ", FitsSystemWindows: " + _fitsSystemWindows +
                ", LayoutInDisplayCutout: " + _layoutInDisplayCutout +
                "]";
    }
}
