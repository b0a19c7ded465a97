/*
 * Stand-in for the ad SDK's screen facts (host SDK class, not in the tree): the screen's size in
 * pixels and in dp, its density in dpi and as a factor, as AssetHelper.invoke() measures them.
 */
package com.moloco.sdk.common_adapter_internal;

public final class ScreenData {
    public final int widthPx;
    public final int heightPx;
    public final float widthDp;
    public final float heightDp;
    public final int densityDpi;
    public final float density;

    public ScreenData(int widthPx, int heightPx, float widthDp, float heightDp, int densityDpi, float density) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.densityDpi = densityDpi;
        this.density = density;
    }

    @Override
    public String toString() {
        return widthPx + "x" + heightPx + " px, " + widthDp + "x" + heightDp + " dp, " + densityDpi + " dpi (" + density + ")";
    }
}
