/*
 * Keeps LightBarWindowStyler's bar colouring and icon appearance but replaces the window flag
 * step, handing the window's layout attributes to a different helper.
 */
package io.privonor.wave;

import android.view.Window;


final class EdgeToEdgeWindowStyler extends LightBarWindowStyler {
    public EdgeToEdgeWindowStyler() {
        super(0);
    }

    @Override // io.privonor.wave.BaseWindowStyler
    public void applyWindowFlags(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public EdgeToEdgeWindowStyler(int marker) {
        super(0);
    }
}
