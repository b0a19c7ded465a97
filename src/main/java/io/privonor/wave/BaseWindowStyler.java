/*
 * Base window styler whose only behaviour is to hand the window's layout attributes to a helper
 * when window flags are applied; subclasses override this step.
 */
package io.privonor.wave;

import android.view.Window;


class BaseWindowStyler extends WindowStyler {
    public BaseWindowStyler() {
        super(0);
    }

    @Override // io.privonor.wave.WindowStyler
    public void applyWindowFlags(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public BaseWindowStyler(int marker) {
        super(0);
    }
}
