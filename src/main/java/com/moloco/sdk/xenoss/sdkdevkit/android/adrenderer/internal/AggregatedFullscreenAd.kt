/*
 * A fullscreen ad whose renderer is chosen once its creative type is known from the markup of
 * its source.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.CreativeType

class AggregatedFullscreenAd(val adSource: AdSource) {
    var creativeType: CreativeType? = null

    class AdSource(val markup: String)
}
