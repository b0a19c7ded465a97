/*
 * Loads the VAST ad of a bid: its markup is the VAST document, whose first media file is what
 * will be played. Keeps the load's result and whether the ad has loaded; Tasks.Block is the job
 * that gets the render options alongside the ad.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.util.Xml
import com.moloco.sdk.internal.ExpiryParseResult
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdLoadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.InternalAdLoadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderAd
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withTimeout
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

class VastAdLoader(val ad: Ad) {
    class Ad(val bid: Bid)

    @Volatile
    var loadResult: ExpiryParseResult<VastRenderAd, AdLoadError>? = null
    val isLoaded = MutableStateFlow(false)

    /** Parses the bid's VAST markup for its first media file. */
    fun load(): ExpiryParseResult<VastRenderAd, AdLoadError> {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(ad.bid.adm))
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "MediaFile") {
                return ExpiryParseResult.ExpiryParseSuccess(VastRenderAd(parser.nextText().trim()))
            }
        }
        return ExpiryParseResult.ExpiryParseFailure(InternalAdLoadError.VAST_NO_MEDIA_FILE_ERROR)
    }

    class Tasks {
        class Block(
            val timeoutMillis: Long,
            val options: RenderOptions?,
            val loader: VastAdLoader,
            completion: Continuation<Any?>?,
            val id: Int,
        ) : suspend (CoroutineScope) -> Any? {
            override suspend fun invoke(scope: CoroutineScope): Any? = withTimeout(timeoutMillis) { options }
        }
    }

    companion object {
        @JvmStatic
        fun handleLoadFailure(loader: VastAdLoader, pending: Deferred<*>, listener: AdLoad.Listener, error: AdLoadError) {
            pending.cancel()
            loader.loadResult = ExpiryParseResult.ExpiryParseFailure(error)
            listener.onLoadFailed(error)
        }
    }
}
