/*
 * A loaded VAST ad ready to render: the media file to play and the render options.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderOptions

data class VastRenderAd(val mediaFileUrl: String, val renderOptions: RenderOptions? = null) {
    companion object {
        @JvmStatic
        fun withRenderOptions(ad: VastRenderAd, options: RenderOptions?): VastRenderAd = ad.copy(renderOptions = options)
    }
}
