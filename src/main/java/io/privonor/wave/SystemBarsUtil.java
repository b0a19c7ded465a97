/*
 * Applies system bar styling and hides the bars on an activity window. setSystemBarStyle picks a
 * WindowStyle that matches the running SDK level, calls setEdgeToEdge with the decor view and both
 * contrast flags false, and then calls prepareWindow. The overload with a mask swaps in default
 * style pairs before delegating. hideSystemBars chooses a WindowInsetsControllerCompat
 * implementation by SDK level and hides all system bars, reporting any exception through
 * ErrorLogger instead of throwing.
 */
package io.privonor.wave;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;

public abstract class SystemBarsUtil {
    /**
     * Light scrim is white at alpha 230 and dark scrim is near-black (27, 27, 27) at alpha 128;
     * both are used only for the default navigation bar style.
     */
    private static final int lightScrimColor = Color.argb(230, 255, 255, 255);
    private static final int darkScrimColor = Color.argb(128, 27, 27, 27);

    /**
     * Cache for the chosen style; getStyler fills it only on SDK levels below 26, so on newer
     * devices it stays null.
     */
    private static WindowStyle styler;

    public static void setSystemBarStyle(
            Window window,
            @NonNull ThemedIntPair statusBarStyle,
            @NonNull ThemedIntPair navigationBarStyle) {
        final View contentView = window.getDecorView();
        WindowStyle windowStyle = styler;
        if (windowStyle == null) {
            windowStyle = getStyler();
        }
        // Both contrast-enforced flags are always passed as false from here.
        windowStyle.setEdgeToEdge(
                statusBarStyle,
                navigationBarStyle,
                window,
                contentView,
                false,
                false);
        windowStyle.prepareWindow(window);
    }

    /**
     * Variant with defaults: bit 2 of the mask uses a transparent status bar style,
     * bit 4 uses a navigation bar style with the light and dark scrim colors.
     */
    public static void setSystemBarStyle(
            Window window,
            ThemedIntPair statusBarStyle,
            ThemedIntPair navigationBarStyle,
            int defaultsMask,
            Object marker) {
        // Bit 2 swaps the status style for a pair of 0 colors and bit 4 swaps the navigation style
        // for the scrim pair; for example a mask of 6 replaces both, while a mask of 0 keeps the
        // caller's pairs.
        setSystemBarStyle(
                window,
                (defaultsMask & 2) != 0
                        ? ThemedIntPair.create(0, 0)
                        : statusBarStyle,
                (defaultsMask & 4) != 0
                        ? ThemedIntPair.create(lightScrimColor, darkScrimColor)
                        : navigationBarStyle);
    }

    // Only the style for SDK versions below 26 is kept for later calls.
    private static @NotNull WindowStyle getStyler() {
        // Checked from the highest level down, so SDK 31 takes the first branch and SDK 27 the
        // WindowStyler branch; every branch except the last builds a new object on each call.
        if (Build.VERSION.SDK_INT >= 30) {
            return new EdgeToEdgeWindowStyler(0);
        } else if (Build.VERSION.SDK_INT >= 29) {
            return new LightBarWindowStyler(0);
        } else if (Build.VERSION.SDK_INT >= 28) {
            return new BaseWindowStyler(0);
        } else if (Build.VERSION.SDK_INT >= 26) {
            return new WindowStyler(0);
        } else {
            WindowStyle legacyStyler = new EdgeToEdgeWindowStyle(0);
            styler = legacyStyler;
            return legacyStyler;
        }
    }

    /**
     * Hides the system bars (status bar and navigation bar) for the given [Window].
     * Errors are caught and reported instead of being thrown.
     */
    public static void hideSystemBars(@NonNull Window window) {
        try {
            View decorView = window.getDecorView();
            // SDK 35 and above, 30 to 34, 26 to 29 and anything lower each get their own
            // controller implementation; all are asked to hide
            // WindowInsetsCompat.Type.systemBars().
            new WindowInsetsControllerCompat(window, decorView).hide(WindowInsetsCompat.Type.systemBars());
        } catch (Exception throwable) {
            // The quiet list is empty, so every caught exception is reported whenever a reporter
            // is set.
            ErrorLogger.report(
                    throwable,
                    Collections.emptyList()
            );
        }
    }
}
