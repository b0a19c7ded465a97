/*
 * Runs a stored composable content lambda in one of three ways, chosen by variant. Variant 0 opens
 * a Material theme whose body is a new variant-1 instance around the same content, so a single
 * call gives both the theme and a full-size layout. Variant 1 calls the content with a
 * fill-max-size modifier, and other variants call it with only the composer. The content must
 * match the variant: three arguments for variant 1, two otherwise.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content for the native ad: variant 0 wraps it in a Material theme, variant 1 passes it a
 * fill-max-size modifier and any other variant invokes it directly.
 */
public final class ThemedContent implements Function2 {
    public final int variant;
    public final ComposableLambdaImpl content;

    public ThemedContent(ComposableLambdaImpl composableLambdaImpl, int i) {
        this.variant = i;
        this.content = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        ComposableLambdaImpl composableLambdaImpl = this.content;
        switch (this.variant) {
            case 0:
                // Each branch skips when the low two bits of the flags equal 2, meaning not forced
                // and unchanged, and the composer allows skipping: flags 2 can skip, while flags 0
                // or 3 always render.
                if ((intValue & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                            // The nested variant-1 lambda is stored under a fixed key, so it is kept
                    // across recompositions instead of being rebuilt each time.
                    MaterialThemeKt.MaterialTheme(null, null, null, (Function2) ComposableLambdaKt.composableLambda(composer, -964093233, true, new ThemedContent(composableLambdaImpl, 1)), composer, 3072, 7);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                if ((intValue & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                            Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1f);
                    Modifier.Companion.then(modifier);
                    composableLambdaImpl.invoke(modifier, composer, 6);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                if ((intValue & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                            composableLambdaImpl.invoke(composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
