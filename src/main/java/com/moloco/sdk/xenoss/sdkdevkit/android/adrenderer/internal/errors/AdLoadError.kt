/*
 * Why an ad did not load; the SDK's own load errors are the constants of InternalAdLoadError.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

open class AdLoadError(val description: String) {
    override fun toString() = description
}

object InternalAdLoadError {
    @JvmField
    val VAST_AD_LOAD_INTERNAL_TIMEOUT_ERROR = AdLoadError("VAST ad load timed out")

    @JvmField
    val AD_LOAD_TIMEOUT_ERROR = AdLoadError("ad load timed out")

    @JvmField
    val VAST_NO_MEDIA_FILE_ERROR = AdLoadError("VAST document has no media file")
}
