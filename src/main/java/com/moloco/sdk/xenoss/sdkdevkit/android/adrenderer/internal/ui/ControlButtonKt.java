/*
 * The renderer's control button (play/pause, mute, ...): the icon, tinted, that runs onClick when
 * tapped. Written as the Compose compiler lowers a composable, so Java callers pass the composer,
 * the changed flags and the defaults mask (bit n set: parameter n takes its default).
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import kotlin.jvm.functions.Function0;

public final class ControlButtonKt {
    private ControlButtonKt() {
    }

    public static void ControlButton(Painter painter, Function0 onClick, Modifier modifier, boolean disabled,
            String contentDescription, long tint, long backgroundColor, long borderColor, Object shape, long size,
            Composer composer, int changed, int defaults) {
        composer.startReplaceableGroup(-1403551296);
        Modifier base = (defaults & 4) != 0 || modifier == null ? Modifier.Companion : modifier;
        boolean enabled = (defaults & 8) != 0 || !disabled;
        ImageKt.Image(painter, contentDescription, ControlButtonModifiers.clickable(base, enabled, onClick),
                Alignment.Companion.getCenter(), ContentScale.Companion.getFit(), 1f,
                ControlButtonModifiers.tint(tint), composer, 0, 0);
        composer.endReplaceableGroup();
    }
}
