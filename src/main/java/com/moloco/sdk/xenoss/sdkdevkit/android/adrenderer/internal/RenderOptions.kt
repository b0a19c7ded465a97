/*
 * How an ad is to be rendered, from the render config of its bid.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

data class RenderOptions(val values: Map<String, Any?>)
