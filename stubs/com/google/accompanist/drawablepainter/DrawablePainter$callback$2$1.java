/*
 * Stand-in for Accompanist's DrawablePainter callback: an invalidated drawable asks its painter for
 * a redraw, and scheduled frames run on the main thread.
 */
package com.google.accompanist.drawablepainter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class DrawablePainter$callback$2$1 implements Drawable.Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final DrawablePainter painter;

    public DrawablePainter$callback$2$1(DrawablePainter painter, int job) {
        this.painter = painter;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        painter.drawInvalidateTick++;
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        MAIN.postAtTime(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        MAIN.removeCallbacks(what);
    }
}
