/*
 * Base window styler whose only behaviour is to hand the window's layout attributes to a helper
 * when window flags are applied; subclasses override this step.
 */
package io.privonor.wave;

import android.view.Window;

import com.apm.insight.l.a$$ExternalSyntheticApiModelOutline0;

class BaseWindowStyler extends WindowStyler {
    public BaseWindowStyler() {
        super(0);
    }

    @Override // io.privonor.wave.WindowStyler
    public void applyWindowFlags(Window window) {
        a$$ExternalSyntheticApiModelOutline0.m(window.getAttributes());
    }

    public BaseWindowStyler(int marker) {
        super(0);
    }
}
