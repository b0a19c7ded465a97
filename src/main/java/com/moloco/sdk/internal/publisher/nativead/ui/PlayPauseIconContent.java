/*
 * Draws one state of the playback control for a given playing flag: a pause icon when the flag is
 * true, a play arrow when it is false, shown as a white control button with content description
 * "play/pause" that calls the stored callback on click. It is invoked with the flag, the composer
 * and change flags, and either draws the button or skips the group.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ControlButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Represents a composable function that renders a play/pause icon within a crossfade block.
 * This class implements the [Function3] interface, which allows it to be used as a composable
 * lambda.
 *
 * @param onToggle A lambda function that is called when the button is clicked.
 */
public final class PlayPauseIconContent implements Function3 {
    public final Function0 onToggle;

    public PlayPauseIconContent(Function0 function0) {
        this.onToggle = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = (Boolean) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // If the caller left the flag's change bits unset, they are computed here: 4 when the
        // boolean differs from the last composition, 2 when it is the same.
        int i = (intValue & 6) == 0 ? intValue | (((ComposerImpl) composer).changed(booleanValue) ? 4 : 2) : intValue;
        // The group is skipped only when the masked flags equal 18 and the composer reports it may
        // skip; otherwise the button is drawn again.
        if ((i & 19) != 18 || !((ComposerImpl) composer).getSkipping()) {
            int i2 = booleanValue ? com.gameoverflow.seaplayground.R.drawable.moloco_twotone_pause_24 : com.gameoverflow.seaplayground.R.drawable.moloco_twotone_play_arrow_24;
            Painter painter = PainterResources_androidKt.painterResource(i2, composer, 0);
            long j = 0xFFFFFFFF00000000L; // Color.White, packed
            ControlButtonKt.ControlButton(painter, this.onToggle, null, false, "play/pause", j, 0L, 0L, null, 0L, composer, 221184, 972);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
