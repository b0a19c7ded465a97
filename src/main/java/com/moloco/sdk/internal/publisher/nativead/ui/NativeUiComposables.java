package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Contains composable lambdas for rendering the Native ad. */
public abstract class NativeUiComposables {
    /** Play/pause button for playback control, placed at the bottom center of its box. */
    public static final ComposableLambdaImpl playbackControl = (ComposableLambdaImpl) ComposableLambdaKt.composableLambdaInstance(1019496058, false, BottomCenterButtonContent.INSTANCE);
}
