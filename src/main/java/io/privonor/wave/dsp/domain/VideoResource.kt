/*
 * Represents a video ad resource and inspects its downloaded local file with
 * MediaMetadataRetriever. isLocallyAvailable adds a check on top of the parent's: with validation
 * on, the file must open and report a video track, or its local path is evicted and false is
 * returned. A successfully opened retriever is kept in a field, so getFrame reuses it, and
 * onAvailable releases and clears it. With validation turned off, any local file the parent
 * accepts counts.
 */
package io.privonor.wave.dsp.domain

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import com.squareup.moshi.JsonClass
import io.privonor.wave.AnalyticsKey
import io.privonor.wave.Logger2

import kotlin.math.max

@JsonClass(generateAdapter = true)
open class VideoResource(url: String, adId: String): AdResource(url, adId, false) {
    @Transient
    private var retriever : MediaMetadataRetriever? = null

    /**
     * Stores the retriever only when setDataSource succeeds. On failure it logs with the ad id and
     * returns null, leaving the field unchanged.
     */
    private fun createRetriever() : MediaMetadataRetriever?{
        val metadataRetriever = MediaMetadataRetriever()
        return try{
            metadataRetriever.setDataSource(rawLocalPath)
            retriever?.release()
            retriever = metadataRetriever
            metadataRetriever
        }catch (ex: Exception){
            runCatching { metadataRetriever.release() }
            Logger2.error(Logger2.LogCategory.AdResource, "Error trying to create video metadata retriever", ex, AnalyticsKey.AdId to adId)
            null
        }
    }

    fun getFrame(timeMs : Long) : Bitmap? {
        return (retriever ?: createRetriever())?.let {
            return@let try {
                // Negative times clamp to 0, and milliseconds become the microseconds
                // getFrameAtTime expects, so 1500 ms becomes 1,500,000. OPTION_CLOSEST_SYNC picks
                // the nearest sync frame rather than the exact one.
                it.getFrameAtTime(max(timeMs, 0L) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            }catch (ex: Exception){
                Logger2.error(Logger2.LogCategory.AdResource, "Failed to retrieve video frame bitmap", ex, AnalyticsKey.AdId to adId)
                null
            }
        }
    }

    @Transient
    private var validationEnabled: Boolean = true

    /**
     * Synchronized so that concurrent checks on one resource do not open and evict the file at the
     * same time.
     */
    @Synchronized
    override fun isLocallyAvailable(): Boolean {
        if (super.isLocallyAvailable()) {
            if (validationEnabled) {
                Logger2.debug(
                    Logger2.LogCategory.AdResource,
                    "Checking the video cached file validity",
                    AnalyticsKey.AdId to adId,
                    AnalyticsKey.URL to url
                )
                val retriever = createRetriever()
                return if (retriever == null){
                    evictLocalPath()
                    false
                }else {
                    val hasVideoContent = hasVideoContent(retriever)
                    if (!hasVideoContent) {
                        Logger2.warning(
                            Logger2.LogCategory.AdResource,
                            "Downloaded video resource has no video content",
                            AnalyticsKey.AdId to adId,
                            AnalyticsKey.URL to url
                        )
                        evictLocalPath()
                    }
                    hasVideoContent
                }
            }
            return true
        }
        return false
    }

    override fun onAvailable() {
        try {
            retriever?.release()
            retriever = null
        }catch (ex: Exception){
            Logger2.error(Logger2.LogCategory.Unknown, "Unknown error happened", ex)
        }
    }

    private fun hasVideoContent(retriever: MediaMetadataRetriever): Boolean{
        val hasVideo =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) != null

        if (!hasVideo){
            return false
        }
        return true
    }

    fun setValidationEnabled(check: Boolean){
        validationEnabled = check
    }
}
