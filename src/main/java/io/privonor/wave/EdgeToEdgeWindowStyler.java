/*
 * Keeps LightBarWindowStyler's bar colouring and icon appearance but replaces the window flag
 * step, handing the window's layout attributes to a different helper.
 */
package io.privonor.wave;

import android.view.Window;

import yads.qh4$$ExternalSyntheticApiModelOutline0;

final class EdgeToEdgeWindowStyler extends LightBarWindowStyler {
    public EdgeToEdgeWindowStyler() {
        super(0);
    }

    @Override // io.privonor.wave.BaseWindowStyler
    public void applyWindowFlags(Window window) {
        qh4$$ExternalSyntheticApiModelOutline0.m$1(window.getAttributes());
    }

    public EdgeToEdgeWindowStyler(int marker) {
        super(0);
    }
}
