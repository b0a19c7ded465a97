/*
 * Tells an ad markup's creative type: a VAST document, an MRAID creative (HTML that loads
 * mraid.js), or any other HTML, shown statically.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.CreativeType

object CreativeTypeResolver {
    fun resolve(markup: String): CreativeType = when {
        markup.trimStart().let { it.startsWith("<VAST") || it.startsWith("<?xml") && it.contains("<VAST") } -> CreativeType.VAST
        markup.contains("mraid.js") -> CreativeType.MRAID
        else -> CreativeType.STATIC
    }
}
