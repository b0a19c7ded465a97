/*
 * Base activity that, on creation, keeps the screen on, locks the orientation to what the device
 * currently shows and applies a system bar style. The lock combines the default display's rotation
 * with whether the stored screen size is portrait. It falls back to the configuration's
 * orientation when no display can be read.
 */
package io.privonor.wave;

import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseOrientationActivity extends AppCompatActivity {

    public BaseOrientationActivity() {
        // Ensures the container is loaded when the activity is created
        AppContainer container = AppContainer.INSTANCE;
    }

    private final DeviceInfo2 getSettings() {
        return AppContainer.INSTANCE.getDeviceInfo();
    }

    private final void updateRequestedOrientation() {
        DeviceSize deviceSize = AppContainer.INSTANCE.getDeviceInfo().getScreenSize();
        Integer num = null;
        Display display;
        try {
            // A failure getting the display service is logged and treated as no display, which
            // leads to the configuration fallback below.
            Object systemService = getSystemService("display");
            DisplayManager displayManager = systemService instanceof DisplayManager ? (DisplayManager) systemService : null;
            if (displayManager != null) {
                display = displayManager.getDisplay(0);
            } else {
                display = null;
            }
        } catch (Exception e) {
            Logger2.INSTANCE.logException(Logger2.LogCategory.Unknown, "Unknown error happened", e);
            display = null;
        }
        Integer rotation;
        if (display != null) {
            rotation = Integer.valueOf(display.getRotation());
        } else {
            rotation = null;
        }
        // Map the display rotation to a fixed orientation matching the screen's shape
        if (rotation != null && rotation.intValue() == 0) {
            // Rotations 0 to 3 are Surface quarter turns, and the results are ActivityInfo
            // constants: 0 landscape, 1 portrait, 8 reverse landscape, 9 reverse portrait. For
            // example, rotation 2 on a portrait-shaped screen gives 9.
            num = deviceSize.isPortrait() ? 1 : 0;
        } else if (rotation != null && rotation.intValue() == 2) {
            num = deviceSize.isPortrait() ? 9 : 8;
        } else if (rotation != null && rotation.intValue() == 3) {
            num = deviceSize.isPortrait() ? 1 : 8;
        } else if (rotation != null && rotation.intValue() == 1) {
            num = deviceSize.isPortrait() ? 9 : 0;
        }
        int i;
        if (num != null) {
            i = num.intValue();
        } else {
            // Configuration orientation 2, landscape, maps to 6, sensor landscape. Portrait or any
            // other value maps to 7, sensor portrait.
            int i4 = getResources().getConfiguration().orientation;
            if (i4 != 1 && i4 == 2) {
                i = 6;
            } else {
                i = 7;
            }
        }
        setRequestedOrientation(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 128 is the window flag FLAG_KEEP_SCREEN_ON.
        getWindow().addFlags(128);
        updateRequestedOrientation();
        Window window = getWindow();
        SystemBarsUtil.setSystemBarStyle(window, null, null, 6, null);
    }
}
