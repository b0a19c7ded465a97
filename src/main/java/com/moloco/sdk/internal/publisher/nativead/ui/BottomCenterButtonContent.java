/*
 * Composes the playback control inside a box: it aligns to the bottom centre with padding 4,
 * attaches semantics through a remembered lambda, and cross-fades on the playing flag, drawing
 * each state with PlayPauseIconContent around the click callback. The single shared instance is
 * reused for every call, and all per-call state lives in the composer's slots.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.animation.CrossfadeKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import coil.util._Bitmaps;

import com.inmobi.media.E6$$ExternalSyntheticLambda0;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;

/**
 * Renders a composable play/pause button at the bottom center of the box.
 *
 * <p>This uses a crossfade to transition between a "play" and "pause" icon based on the
 * [`isPlaying`] state.
 */
public final class BottomCenterButtonContent implements Function5 {
    public static final BottomCenterButtonContent INSTANCE = new BottomCenterButtonContent();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        BoxScope boxScope = (BoxScope) obj;
        Boolean isPlaying = (Boolean) obj2;
        boolean booleanValue = isPlaying;
        Function0 function0 = (Function0) obj3;
        Composer composer = (Composer) obj4;
        int intValue = ((Number) obj5).intValue();
        // A null box scope or callback is rejected before any composition work starts.
        Intrinsics.checkNotNullParameter(boxScope, "");
        Intrinsics.checkNotNullParameter(function0, "");
        // Each parameter owns a slice of the change flags: the box scope uses 2/4, the playing
        // flag 16/32 and the callback 128/256, with the larger value meaning changed; slices the
        // caller already filled are kept as they are.
        int i = (intValue & 6) == 0 ? intValue | (((ComposerImpl) composer).changed(boxScope) ? 4 : 2) : intValue;
        if ((intValue & 48) == 0) {
            i |= ((ComposerImpl) composer).changed(booleanValue) ? 32 : 16;
        }
        if ((intValue & 384) == 0) {
            i |= ((ComposerImpl) composer).changed(function0) ? 256 : 128;
        }
        // The composer may skip only when the masked flags equal 1170 and it reports skipping;
        // otherwise the whole control is composed again.
        if ((i & 1171) != 1170 || !((ComposerImpl) composer).getSkipping()) {
            Alignment alignment = Alignment.Companion.getBottomCenter();
            Modifier align = boxScope.align(Modifier.Companion, alignment);
            Modifier m = _Bitmaps.padding_3ABfNKs(align, 4);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(277443603);
            // Keyed on a constant string, so the semantics lambda is created on first composition
            // and then read back from the slot on every recomposition.
            boolean changed = composerImpl.changed("playback_control_button");
            Object rememberedValue = composerImpl.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new E6$$ExternalSyntheticLambda0(23);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            composerImpl.endReplaceableGroup();
            // Shifting right by 3 moves the playing flag's slice into Crossfade's first-parameter
            // slot: a changed flag of 32 becomes 4.
            CrossfadeKt.Crossfade(isPlaying, SemanticsModifierKt.semantics(m, false, function1), null, "Crossfade", (Function3) ComposableLambdaKt.composableLambda(composerImpl, 1776469658, true, new PlayPauseIconContent(function0)), composerImpl, ((i >> 3) & 14) | 24576, 4);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
