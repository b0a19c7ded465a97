/*
 * Stand-in for Accompanist's DrawablePainter (not on the class path: SwitchLambda case 1 builds its
 * private callback): a drawable and the count of redraws it asked for.
 */
package com.google.accompanist.drawablepainter;

import android.graphics.drawable.Drawable;

public class DrawablePainter {
    public final Drawable drawable;
    public int drawInvalidateTick;

    public DrawablePainter(Drawable drawable) {
        this.drawable = drawable;
    }
}
