/*
 * The index of an ad among those a screen shows.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

data class UIntIndex(val value: UInt)
