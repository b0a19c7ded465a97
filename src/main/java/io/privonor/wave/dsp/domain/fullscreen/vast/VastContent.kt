/*
 * A parsed VAST ad as the SDK keeps it: the tracking URLs of each event, the media file picked for
 * each orientation, impression, click and error URLs, the companion (end card) for each
 * orientation, verifications, ids and the ad system. VastParser builds it, the JSON adapters store
 * it with the cached ad, and the tracker and the VAST presenter read it.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

import com.squareup.moshi.JsonClass
import io.privonor.wave.dsp.OrientationAwareValue
import io.privonor.wave.dsp.domain.ImageResource
import io.privonor.wave.dsp.domain.VideoResource

@JsonClass(generateAdapter = true)
data class VastContent(
    val eventTracking: VastEvent,
    val media: OrientationAwareValue<Media>,
    val impressions: Set<String>,
    val videoClicks: VideoClicks,
    val companion: OrientationAwareValue<Companion>,
    val errorTrackers: Set<String>,
    val verifications: List<Verification>? = null,
    val adServingId: String? = null,
    val universalAdIds: List<UniversalAdId> = emptyList(),
    /** The name of the ad server that served the InLine ad (its AdSystem element). */
    val adSystem: String? = null,
    /** The linear creative's <Duration> in milliseconds (null: the ad gives none). */
    val duration: Long? = null,
) {
    /** Tracking URLs by VAST event name ("start", "firstQuartile", "complete", "close", ...). */
    @JsonClass(generateAdapter = true)
    data class VastEvent(val events: Map<String, Set<String>> = emptyMap()) {
        fun urlsOf(event: String): Set<String> = events[event].orEmpty()

        class Builder {
            private val events = linkedMapOf<String, MutableSet<String>>()

            fun addEvent(event: String, url: String) = apply { events.getOrPut(event) { linkedSetOf() }.add(url) }

            fun build() = VastEvent(events.mapValues { it.value.toSet() })
        }
    }

    /** A media file of the ad; downloaded into the media cache like any video resource. */
    @JsonClass(generateAdapter = true)
    class Media(val id: String?, adId: String, val type: String, url: String) : VideoResource(url, adId)

    @JsonClass(generateAdapter = true)
    data class VideoClicks(val clickThrough: String?, val clickTrackings: Set<String> = emptySet())

    @JsonClass(generateAdapter = true)
    data class Verification(
        val vendor: String? = null,
        val javascriptResource: String? = null,
        val verificationParameters: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class UniversalAdId(val idRegistry: String, val value: String)

    /**
     * The end card: HTML markup, an iframe URL, or a static image. Stored through
     * VastContent_CompanionJsonAdapter, which tells the three kinds apart by a "type" key.
     */
    @JsonClass(generateAdapter = true)
    sealed class Companion {
        abstract val eventTracking: VastEvent
        abstract val clickThrough: String?
        abstract val clickTracking: Set<String>

        enum class Type { HTML, STATIC, IFRAME }

        /** True when the end card can be shown now: a static image only once its file is downloaded. */
        fun isAvailable(): Boolean = when (this) {
            is Html -> content.isNotBlank()
            is IFrame -> content.isNotBlank()
            is Static -> resource.isLocallyAvailable()
        }

        @JsonClass(generateAdapter = true)
        data class Html(
            val content: String,
            override val eventTracking: VastEvent,
            override val clickThrough: String?,
            override val clickTracking: Set<String>,
        ) : Companion()

        @JsonClass(generateAdapter = true)
        data class IFrame(
            val content: String,
            override val eventTracking: VastEvent,
            override val clickThrough: String?,
            override val clickTracking: Set<String>,
        ) : Companion()

        @JsonClass(generateAdapter = true)
        data class Static(
            val resource: ImageResource,
            override val eventTracking: VastEvent,
            override val clickThrough: String?,
            override val clickTracking: Set<String>,
        ) : Companion()

        /** Gathers one companion's resource, clicks and tracking; build() needs the resource. */
        class Builder(private val vastAdId: String) {
            private var type: Type? = null
            private var content: String? = null
            private var clickThrough: String? = null
            private val clickTracking = linkedSetOf<String>()
            private val events = linkedMapOf<String, MutableSet<String>>()

            fun addResource(type: Type, content: String) = apply { this.type = type; this.content = content }

            fun setClickThrough(clickThrough: String?) = apply { this.clickThrough = clickThrough }

            fun addClickTracking(clickTracking: Collection<String>) = apply { this.clickTracking += clickTracking }

            fun addTracking(tracking: VastEvent) = apply {
                tracking.events.forEach { (event, urls) -> events.getOrPut(event) { linkedSetOf() } += urls }
            }

            fun build(): Companion {
                val content = checkNotNull(content) { "companion without a resource" }
                val tracking = VastEvent(events.mapValues { it.value.toSet() })
                return when (checkNotNull(type)) {
                    Type.HTML -> Html(content, tracking, clickThrough, clickTracking.toSet())
                    Type.IFRAME -> IFrame(content, tracking, clickThrough, clickTracking.toSet())
                    Type.STATIC -> Static(ImageResource(content, vastAdId, true), tracking, clickThrough, clickTracking.toSet())
                }
            }
        }
    }
}
