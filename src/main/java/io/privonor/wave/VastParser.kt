/*
 * Turns a VAST XML response into a VastContent, following wrapper redirects until an InLine ad is
 * found. parseAsync starts the work on the IO executor: buildVastContent calls parseTree, and
 * parseTree and resolveWrapper call each other once per downloaded wrapper document. All of them
 * share one ErrorCollector, which gathers the wrapper ads and the error URLs of each level. The
 * resulting VastTree merges tracking, impressions, clicks and verifications across the levels, and
 * mediaSelector picks media and companions per orientation. Failures are raised as VastError,
 * their error URLs are reported, and the callbacks run on the CPU executor.
 */
package io.privonor.wave

import io.privonor.wave.AnalyticsLogger.LogCategory
import io.privonor.wave.dsp.OrientationAwareValue
import io.privonor.wave.dsp.domain.fullscreen.vast.VastContent
import io.privonor.wave.threading.cpuExecutor
import io.privonor.wave.threading.ioExecutor
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.xml.sax.InputSource

/**
 * mediaSelector chooses portrait and landscape items from sized candidates, downloader fetches
 * wrapper documents, and errorReporter receives the error URLs collected for a failed or degraded
 * parse.
 */
internal class VastParser(
    private val mediaSelector: OrientationSelector,
    private val downloader: HttpClient2,
    private val errorReporter: VastErrorReporter,
) {
    /**
     * Wraps one creative node and reads each part of it lazily on first access, so reading a
     * property more than once does not query the DOM again.
     */
    sealed class Creative private constructor(val node: Node) {
        val trackingNodes: List<Node> by lazy {
            node.selectNodes("TrackingEvents/Tracking")
        }

        /**
         * Returns null unless both assetWidth and assetHeight are positive; a missing attribute
         * counts as 0, so assetWidth=320 with no assetHeight gives null.
         */
        fun Node.parseAssetSize(): DeviceSize? {
            val width = intAttributeOf("assetWidth", 0)
            val height = intAttributeOf("assetHeight", 0)
            return if (width > 0 && height > 0) {
                DeviceSize(width = width, height = height)
            } else {
                null
            }
        }

        /**
         * Never returns null: missing width or height attributes become 0, so a bare node yields a
         * 0x0 size.
         */
        fun Node.parseSize(): DeviceSize {
            return DeviceSize(
                width = intAttributeOf("width", 0),
                height = intAttributeOf("height", 0),
            )
        }

        /**
         * Companion ads take part in orientation selection through Sized, and a companion with no
         * resources only carries tracking for the inline ad.
         */
        class CompanionCreative(node: Node) : Creative(node), Sized {
            /**
             * A companion with no recognised resource child is TRACKING; VastTree uses only
             * wrapper TRACKING companions for tracking and only SERVING ones for display.
             */
            val purpose: CompanionPurpose by lazy {
                if (resources.isEmpty()) CompanionPurpose.TRACKING else CompanionPurpose.SERVING
            }
            val renderingMode: RenderingMode by lazy { RenderingMode.parse(node) }
            /**
             * Prefers the asset size, for example assetWidth=640 and assetHeight=360 gives
             * 640x360, and otherwise falls back to width and height, which may come out as 0x0.
             */
            override val size by lazy {
                node.parseAssetSize() ?: node.parseSize()
            }
            val clickThrough by lazy {
                node.findText("CompanionClickThrough")
            }
            val clickTrackingNodes: List<String> by lazy {
                node.selectTexts("CompanionClickTracking")
            }

            /**
             * Only direct children whose names match a CompanionType tag and that have text become
             * resources; all other children are dropped.
             */
            val resources: List<Resource> by lazy {
                node.childNodes.asIterable()
                    .mapNotNull { Resource.parse(it) }
            }

            enum class CompanionPurpose {
                TRACKING,
                SERVING,
            }

            enum class RenderingMode {
                END_CARD,
                CONCURRENT,
                DEFAULT,
                ;

                companion object {
                    /**
                     * A missing attribute or any value outside the three known ones maps to
                     * DEFAULT, so only an exact "concurrent" makes buildVastContent reject the
                     * companion.
                     */
                    fun parse(node: Node): RenderingMode {
                        val renderingAttr = node.attributeOf("renderingMode")
                        return when (renderingAttr) {
                            "end-card" -> END_CARD
                            "concurrent" -> CONCURRENT
                            "default" -> DEFAULT
                            else -> DEFAULT
                        }
                    }
                }
            }

            data class Resource(
                val value: String,
                val type: CompanionType,
            ) {
                companion object ResourceFactory {
                    /**
                     * Returns null for child nodes that are not resource tags, which lets the
                     * caller's mapNotNull skip whitespace text and other elements, and also for
                     * resource tags without text.
                     */
                    fun parse(node: Node): Resource? {
                        val type = CompanionType.entries.find { it.tagName == node.nodeName } ?: return null
                        val value =
                            node.textOf()
                                ?: return null
                        return Resource(
                            value = value,
                            type = type,
                        )
                    }
                }
            }

            /**
             * buildCompanion sorts resources by ascending priority, so a companion that offers
             * both StaticResource and IFrameResource is built from the static one (2 before 3),
             * and HTMLResource wins over both.
             */
            enum class CompanionType(
                val priority: Int,
                val tagName: String,
                val companionType: VastContent.Companion.Type,
            ) {
                HTML_RESOURCE(
                    priority = 1,
                    tagName = "HTMLResource",
                    companionType = VastContent.Companion.Type.HTML,
                ),
                STATIC_RESOURCE(
                    priority = 2,
                    tagName = "StaticResource",
                    companionType = VastContent.Companion.Type.STATIC,
                ),
                IFRAME_RESOURCE(
                    priority = 3,
                    tagName = "IFrameResource",
                    companionType = VastContent.Companion.Type.IFRAME,
                ),
            }
        }

        /**
         * Shared by inline and wrapper linear creatives; the private constructor limits the kinds
         * to the two nested subclasses.
         */
        sealed class LinearCreative private constructor(node: Node) : Creative(node) {
            /**
             * Collected into a Set, so repeated ClickTracking URLs count once; without a
             * VideoClicks node the result is empty.
             */
            val clickTrackingUrls: Set<String> by lazy {
                videoClicksNode?.selectTexts("ClickTracking")?.toSet() ?: emptySet()
            }

            val videoClicksNode: Node? by lazy { node.findNode("VideoClicks") }

            class BasicLinearCreative(node: Node) : LinearCreative(node)

            class VideoCreative(
                node: Node,
            ) : LinearCreative(node) {
                /**
                 * Kept as the raw duration text; buildVastContent converts it with DurationParser
                 * and only reports a zero result without failing.
                 */
                val duration: String? by lazy {
                    node.findNode("Duration")?.textOf()
                }
                val mediaFileNodes: List<Node> by lazy { node.selectNodes("MediaFiles/MediaFile") }
                val clickThrough: String? by lazy {
                    videoClicksNode?.findText("ClickThrough")
                }
                /**
                 * Each MediaFile needs text for its URL and an accepted video type, otherwise it
                 * is skipped; the creative-level duration is copied into every Video.
                 */
                val mediaFiles: List<Video> by lazy {
                    mediaFileNodes.mapNotNull { node ->
                        val source = node.textOf() ?: return@mapNotNull null
                        // The type must start with "video/" and contain one of the listed
                        // container names, matched case-insensitively from the inline flag on, so
                        // "video/MP4" passes and "application/x-mpegURL" is skipped.
                        val type =
                            node.attributeOf("type")
                                ?.takeIf { it matches Regex("video/.*(?i)(mp4|3gpp|mp2t|webm|matroska)") }
                                ?: return@mapNotNull null
                        val size = node.parseSize()
                        val id = node.attributeOf("id")
                        Video(
                            id = id,
                            type = type,
                            url = source,
                            duration = duration,
                            size = size,
                        )
                    }
                }

                data class Video(
                    val id: String?,
                    val type: String,
                    val duration: String?,
                    val url: String,
                    override val size: DeviceSize,
                ) : Sized
            }
        }
    }

    /**
     * Base for InLine and Wrapper ads, holding the queries common to both; subclasses only decide
     * which linear creative type to build from linearNode.
     */
    sealed class VastAd private constructor(val node: Node) {
        val companions: List<Creative.CompanionCreative> by lazy {
            node
                .selectNodes("Creatives/Creative/CompanionAds/Companion")
                .map { Creative.CompanionCreative(it) }
        }

        /**
         * Only companions with at least one resource; VastTree.companions takes these from the
         * inline ad first and from wrappers when it has none.
         */
        val servingCompanions by lazy {
            companions.filter { it.purpose == Creative.CompanionCreative.CompanionPurpose.SERVING }
        }

        /**
         * An id is kept only when it has both an idRegistry attribute and text; incomplete entries
         * are dropped rather than failing the parse.
         */
        val universalAdIds by lazy {
            node.selectNodes("Creatives/Creative/UniversalAdId").mapNotNull { universalAdIdNode ->
                val idRegistry = universalAdIdNode.attributeOf("idRegistry") ?: return@mapNotNull null
                val value = universalAdIdNode.textOf() ?: return@mapNotNull null

                UniversalAdId(idRegistry = idRegistry, value = value)
            }
        }

        val verifications by lazy {
            node.selectNodes("Extensions/Extension/AdVerifications/Verification").map { Verification(it) }
        }

        val clickTrackingUrls by lazy {
            linearCreative?.clickTrackingUrls ?: emptySet()
        }

        val impressions: Set<String> by lazy {
            node.selectTexts("Impression").toSet()
        }

        val trackingNodes: List<Node> by lazy {
            linearCreative?.trackingNodes ?: emptyList()
        }

        /**
         * Only the first Linear element across all Creatives is used, so any further linear
         * creatives in the same ad are ignored.
         */
        val linearNode: Node? by lazy {
            node.selectNodes("Creatives/Creative/Linear").firstOrNull()
        }

        abstract val linearCreative: Creative.LinearCreative?

        class InLineAd(
            node: Node,
        ) : VastAd(node) {
            // Null when the ad has no Linear element; resolveWrapper treats that as
            // NoLinearCreativeError.
            override val linearCreative: Creative.LinearCreative.VideoCreative? by lazy {
                linearNode?.let { Creative.LinearCreative.VideoCreative(it) }
            }
            val clickThrough by lazy {
                linearCreative?.clickThrough
            }
            val mediaFiles by lazy {
                linearCreative?.mediaFiles ?: emptyList()
            }
            val adServingId by lazy {
                node.findText("AdServingId")
            }
            val adSystem by lazy {
                node.findText("AdSystem")
            }
        }

        class WrapperAd(
            node: Node,
        ) : VastAd(node) {
            /**
             * Wrappers carry no media, so only click tracking and tracking events are read from
             * their linear creative.
             */
            override val linearCreative: Creative.LinearCreative.BasicLinearCreative? by lazy {
                linearNode?.let { Creative.LinearCreative.BasicLinearCreative(it) }
            }

            /**
             * Resource-less wrapper companions, whose click tracking and tracking events
             * buildCompanion merges into the displayed companion.
             */
            val trackingCompanions by lazy {
                companions.filter { it.purpose == Creative.CompanionCreative.CompanionPurpose.TRACKING }
            }
        }

        enum class AdType {
            AUDIO,
            HYBRID,
            VIDEO,
            ;

            companion object {
                /**
                 * An empty or unknown adType counts as VIDEO, so ads without the attribute pass
                 * the audio and hybrid filter in parseTree.
                 */
                fun parse(value: String): AdType =
                    when (value) {
                        "video" -> VIDEO
                        "audio" -> AUDIO
                        "hybrid" -> HYBRID
                        else -> VIDEO
                    }
            }
        }

        data class UniversalAdId(val idRegistry: String, val value: String)

        /**
         * Each field is nullable, so a Verification element with missing parts still produces an
         * entry.
         */
        data class Verification(val vendor: String?, val javascriptResource: String?, val verificationParameters: String?) {
            constructor(verificationNode: Node) : this(
                vendor = verificationNode.attributeOf("vendor"),
                javascriptResource = verificationNode.findText("JavaScriptResource"),
                verificationParameters = verificationNode.findText("VerificationParameters"),
            )
        }
    }

    sealed interface Sized {
        val size: DeviceSize
    }

    /**
     * Mutable state shared by every recursion level of one parse; parseAsync creates a fresh one
     * per call.
     */
    class ErrorCollector() {
        /**
         * resolveWrapper inserts at index 0, so the wrapper nearest the inline ad comes first and
         * the root wrapper comes last.
         */
        val wrappers = mutableListOf<VastAd.WrapperAd>()
        /**
         * Ad-level error URLs gathered from every parsed document, minus those of the ads that
         * were not selected.
         */
        val errors = mutableSetOf<String>()
        /**
         * Replaced by each parseTree call, so it holds the root-level Error URLs of the most
         * recently parsed document, or null before the first parse.
         */
        var schemaErrors: Set<String>? = null
    }

    /**
     * The resolved chain, with the inline ad and its wrappers ordered from nearest to the root;
     * each merged view combines the inline ad first and then the wrappers.
     */
    data class VastTree(
        val wrappers: List<VastAd.WrapperAd>,
        val inline: VastAd.InLineAd,
    ) {
        /**
         * Example: if the inline ad has no serving companions and the wrappers, nearest first,
         * have [] then [c1], the result is [c1].
         */
        val companions: List<Creative.CompanionCreative> by lazy {
            inline.servingCompanions.ifEmpty {
                wrappers.firstNotNullOfOrNull { it.servingCompanions.takeIf { it.isNotEmpty() } } ?: emptyList()
            }
        }

        /**
         * Gathered from every wrapper; the inline ad's own tracking-only companions are not
         * included.
         */
        val trackingCompanions by lazy {
            wrappers.flatMap { it.trackingCompanions }
        }

        /**
         * A plain list concatenation, so the same event URL defined at several levels is kept once
         * per level.
         */
        val trackingEvents by lazy {
            inline.trackingNodes +
                wrappers.flatMap {
                    it.trackingNodes
                }
        }

        /**
         * The inline Set plus the wrapper lists gives a Set, so an impression URL repeated across
         * levels is fired once.
         */
        val impressions by lazy {
            inline.impressions + wrappers.flatMap { it.impressions }
        }

        val clickTrackingUrls by lazy {
            inline.clickTrackingUrls +
                wrappers.flatMap { it.clickTrackingUrls }
        }

        val verifications by lazy {
            inline.verifications +
                wrappers.flatMap { it.verifications }
        }

        val adServingId by lazy { inline.adServingId }

        val adSystem by lazy { inline.adSystem }

        val universalAdIds by lazy {
            inline.universalAdIds + wrappers.flatMap { it.universalAdIds }
        }
    }

    /**
     * Created on first use and reused for every document this parser instance reads, including
     * downloaded wrappers.
     */
    private val documentBuilder by lazy {
        DocumentBuilderFactory.newInstance().apply {
            // Refuse external entities where the parser supports these features
            runCatching { setFeature("http://xml.org/sax/features/external-general-entities", false) }
            runCatching { setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        }.newDocumentBuilder()
    }

    private fun parseDocument(source: String): Document {
        try {
            // Trimming removes leading whitespace, which must not come before an XML declaration.
            val document =
                documentBuilder.parse(
                    InputSource(StringReader(source.trimIndent().trim())),
                )
            // Merges adjacent text nodes, so later text reads see one node per element body.
            document.documentElement.normalize()
            return document
        } catch (e: Exception) {
            // Every parser or I/O failure becomes InvalidVastXmlError, so parseAsync only has to
            // handle VastError.
            throw VastError.InvalidVastXmlError(e)
        }
    }

    /**
     * Resolves the whole wrapper chain first, then builds each part of VastContent from the merged
     * VastTree; any VastError thrown here ends the parse.
     */
    private fun buildVastContent(
        source: String,
        vastAdId: String,
        errors: ErrorCollector,
    ): VastContent {
        val vastTree: VastTree = parseTree(source = source, vastAdId = vastAdId, errors = errors)
        // An inline ad whose MediaFiles all fail the URL or type checks counts as having no media
        // at all.
        if (vastTree.inline.mediaFiles.isEmpty()) throw VastError.MediaFileNotFoundError
        val duration = vastTree.inline.linearCreative?.duration
        if (duration != null) {
            val durationMillis = DurationParser.parseTimeToMillis(duration)
            // A zero duration is reported with its error URLs and logged, but parsing goes on.
            if (durationMillis == 0L) {
                val error = VastError.MediaFileDurationError
                errors.dispatchVastError(error)
                AnalyticsLogger.error(
                    LogCategory.VASTProcessing,
                    error.message ?: "",
                    error,
                )
            }
        }
        // The selector may return items for either orientation or none; only values that are Video
        // are converted, so a missing one leaves null.
        val mediaValue = mediaSelector.selectOrientationAwareValue(vastTree.inline.mediaFiles)
        val media =
            OrientationAwareValue(
                (mediaValue.portrait as? Creative.LinearCreative.VideoCreative.Video)
                    ?.buildMedia(vastAdId = vastAdId),
                (mediaValue.landscape as? Creative.LinearCreative.VideoCreative.Video)
                    ?.buildMedia(vastAdId = vastAdId),
            )
        // Concurrent companions are not supported and get reported instead of being built
        val toCompanion: (Creative.CompanionCreative) -> VastContent.Companion? = { creative ->
            when (creative.renderingMode) {
                Creative.CompanionCreative.RenderingMode.CONCURRENT -> {
                    val error = VastError.CompanionDisplayError
                    errors.dispatchVastError(error)
                    AnalyticsLogger.error(
                        LogCategory.VASTProcessing,
                        error.message ?: "",
                        error,
                    )
                    null
                }
                else -> creative.buildCompanion(vastAdId = vastAdId, wrappersTracking = vastTree.trackingCompanions)
            }
        }
        // Companions go through the same orientation selection as media, and a CONCURRENT pick
        // becomes null for that orientation.
        val companionValue = mediaSelector.selectOrientationAwareValue(vastTree.companions)
        val companions =
            OrientationAwareValue(
                (companionValue.portrait as? Creative.CompanionCreative)?.let(toCompanion),
                (companionValue.landscape as? Creative.CompanionCreative)?.let(toCompanion),
            )
        // The ad-level tracking merges inline and wrapper events, and nodes without an event name
        // or URL are skipped.
        val ad =
            VastContent.VastEvent.Builder().apply {
                addTrackingEvents(vastTree.trackingEvents)
            }.build()
        val clicks =
            VastContent.VideoClicks(
                clickTrackings = vastTree.clickTrackingUrls,
                clickThrough = vastTree.inline.clickThrough,
            )
        val impressions = vastTree.impressions
        val verifications = vastTree.verifications.map { it.buildVerification() }
        // Captures the collector's current set of ad-level error URLs, after the URLs of the
        // unselected ads were removed.
        val collectedErrors = errors.errors
        val adServingId = vastTree.adServingId
        val universalAdIds =
            vastTree.universalAdIds
                .map { it.buildUniversalAdId() }
        return VastContent(
            eventTracking = ad,
            media = media,
            impressions = impressions,
            videoClicks = clicks,
            errorTrackers = collectedErrors,
            companion = companions,
            verifications = verifications,
            adServingId = adServingId,
            universalAdIds = universalAdIds,
            adSystem = vastTree.adSystem,
            duration = duration?.let { DurationParser.parseTimeToMillis(it) },
        )
    }

    /**
     * Handles the chosen Ad node: an InLine child ends the recursion, while a Wrapper child is
     * downloaded and parsed one level deeper.
     */
    private fun resolveWrapper(
        vastAdId: String,
        inline: Node,
        errors: ErrorCollector,
        wrappersCounter: Int,
    ): VastTree {
        // InLine is checked before Wrapper, so an ad containing both is treated as inline.
        inline.findNode("InLine")?.let {
            val inlineAd = VastAd.InLineAd(it)
            return if (inlineAd.linearCreative != null) {
                VastTree(
                    wrappers = errors.wrappers,
                    inline = inlineAd,
                )
            } else {
                throw VastError.NoLinearCreativeError
            }
        }
        inline.findNode(name = "Wrapper")?.let {
            // Added before the download, so the tree built from a deeper inline ad includes this
            // wrapper's tracking.
            errors.wrappers.add(0, VastAd.WrapperAd(it))
            // A wrapper with no tag URI is reported as a timeout with no cause.
            val wrapperUrl = it.findText("VASTAdTagURI") ?: throw VastError.WrapperTimeoutError(null)
            AnalyticsLogger.debug(
                LogCategory.VASTProcessing,
                "Downloading wrapped vast",
                AnalyticsKey.AdId to vastAdId,
                AnalyticsKey.URL to wrapperUrl,
            )
            val response =
                downloader.fetchBody(
                    url = wrapperUrl,
                )
            // The nested document keeps the original vastAdId, so media and companions stay keyed
            // to the id passed to parseAsync.
            if (response.isSuccess) {
                val wrappedVast = response.getOrThrow()
                AnalyticsLogger.debug(
                    LogCategory.VASTProcessing,
                    "Successfully Downloaded wrapped vast",
                    AnalyticsKey.AdId to vastAdId,
                    AnalyticsKey.URL to wrapperUrl,
                )
                return parseTree(
                    source = wrappedVast,
                    vastAdId = vastAdId,
                    errors = errors,
                    count = wrappersCounter + 1,
                )
            }
            // A failed fetch becomes WrapperTimeoutError with the fetch failure as its cause.
            val throwable = response.exceptionOrNull()
            if (throwable != null) {
                throw VastError.WrapperTimeoutError(
                    cause = throwable,
                )
            }
        }
        // Reached when the ad has neither InLine nor Wrapper; the error depends on whether a
        // wrapper was already followed.
        if (wrappersCounter > 0) {
            throw VastError.NoInlineAfterWrapperError
        } else {
            throw VastError.NoInlineAdError
        }
    }

    /**
     * Parses one document at depth count, records its error URLs in the collector, picks one ad
     * and hands it to resolveWrapper.
     */
    private fun parseTree(
        source: String,
        vastAdId: String,
        errors: ErrorCollector,
        count: Int = 0,
    ): VastTree {
        // The root is count 0 and each wrapper adds 1, so the root plus five nested wrapper
        // documents are allowed and a sixth nested level throws WrapperLimitError.
        if (count > 5) throw VastError.WrapperLimitError
        val document = parseDocument(source = source)

        val schemaErrors =
            document
                .selectNodes("VAST/Error")
                .mapNotNull { it.textOf() }
                .toSet()
        // Stored before any check that can throw, so dispatchVastError can use this document's
        // root Error URLs for schema failures.
        errors.schemaErrors = schemaErrors
        val adNodes = document.selectNodes("VAST/Ad")
        // An empty document after a wrapper means the wrapper led nowhere, which is reported
        // differently from an empty root response.
        if (adNodes.isEmpty()) {
            if (count > 0) {
                throw VastError.NoInlineAfterWrapperError
            } else {
                throw VastError.VastSchemaError
            }
        }
        // Blank Error texts are dropped, and the Set removes URLs shared between ads.
        val allErrors =
            adNodes.flatMap { ad ->
                val inlineErrors =
                    ad
                        .selectNodes("InLine/Error")
                        .mapNotNull { errorNode ->
                            errorNode.textOf()?.takeIf { it.isNotBlank() }
                        }
                val wrapperErrors =
                    ad
                        .selectNodes("Wrapper/Error")
                        .mapNotNull { errorNode ->
                            errorNode.textOf()?.takeIf { it.isNotBlank() }
                        }
                inlineErrors + wrapperErrors
            }.toSet()

        errors.errors.addAll(allErrors)

        // Ads with a sequence attribute belong to a pod and are excluded; only stand-alone ads are
        // candidates.
        val nonSequenceAds =
            adNodes
                .filter { it.attributeOf("sequence") == null }

        if (nonSequenceAds.isEmpty()) throw VastError.AdPodsNotSupportedError

        val validAds =
            nonSequenceAds.filter {
                // A missing adType is read as "" and so counts as VIDEO.
                val adType = VastAd.AdType.parse(it.attributeOf("adType") ?: "")
                adType != VastAd.AdType.AUDIO && adType != VastAd.AdType.HYBRID
            }

        if (validAds.isEmpty()) throw VastError.UnsupportedAdTypeError

        // When several ads qualify, document order decides and the first one is used.
        val selectedAd = validAds.first()
        val selectedAdInlineErrors =
            selectedAd
                .selectNodes("InLine/Error")
                .mapNotNull { errorNode ->
                    errorNode.textOf()?.takeIf { it.isNotBlank() }
                }
        val selectedAdWrapperErrors =
            selectedAd
                .selectNodes("Wrapper/Error")
                .mapNotNull { errorNode ->
                    errorNode.textOf()?.takeIf { it.isNotBlank() }
                }
        // Drop the error URLs of every ad other than the one being resolved
        val damagedAds = allErrors - (selectedAdInlineErrors + selectedAdWrapperErrors).toSet()
        // Example: ad A lists a1, ad B lists b1, and A is selected, so damagedAds is {b1} and only
        // a1 stays for later reporting.
        errors.errors.removeAll(damagedAds)

        return resolveWrapper(
            vastAdId = vastAdId,
            inline = selectedAd,
            errors = errors,
            wrappersCounter = count,
        )
    }

    /**
     * Returns at once; the parse and any wrapper downloads run on the IO executor, and exactly one
     * of the two callbacks is invoked on the CPU executor.
     */
    fun parseAsync(
        vastAdId: String,
        source: String,
        onSuccessCallback: (content: VastContent) -> Unit,
        onErrorCallback: (throwable: VastError) -> Unit,
    ) {
        // Runs on the IO executor because wrapper resolution performs network fetches
        // synchronously.
        ioExecutor {
            val errorCollector = ErrorCollector()
            try {
                AnalyticsLogger.debug(
                    LogCategory.VASTProcessing,
                    "Processing vast xml",
                    AnalyticsKey.AdId to vastAdId,
                )
                val vast =
                    buildVastContent(
                        source = source,
                        vastAdId = vastAdId,
                        errors = errorCollector,
                    )
                // The success log and callback are moved to the CPU executor, off the thread that
                // did the downloads.
                cpuExecutor {
                    AnalyticsLogger.info(
                        LogCategory.VASTProcessing,
                        "Successfully processed vast xml",
                        AnalyticsKey.AdId to vastAdId,
                        "VastData" to vast,
                    )
                    onSuccessCallback(vast)
                }
            } catch (error: VastError) {
                // Reports the failure's error URLs before the callback, using whatever the
                // collector gathered up to the point of failure.
                errorCollector.dispatchVastError(error)
                cpuExecutor {
                    onErrorCallback(error)
                }
            }
        }
    }

    // Document-level failures use the root error URLs, all others the ad-level ones
    private fun ErrorCollector.dispatchVastError(error: VastError) {
        // The when lists the error codes, so each VastError reports to either the root-level or
        // the ad-level URL set.
        val errorCodes =
            when (error.errorCode) {
                VastErrorCode.SCHEMA_VALIDATION_ERROR,
                VastErrorCode.NO_AD_RESPONSE_AFTER_WRAPPER,
                -> schemaErrors

                VastErrorCode.XML_PARSING_ERROR,
                VastErrorCode.UNEXPECTED_AD_TYPE,
                VastErrorCode.EXPECTED_DIFFERENT_LINEARITY,
                VastErrorCode.EXPECTED_DIFFERENT_DURATION,
                VastErrorCode.WRAPPER_TIMEOUT,
                VastErrorCode.WRAPPER_LIMIT_REACHED,
                VastErrorCode.MEDIA_FILE_NOT_FOUND,
                VastErrorCode.MEDIA_FILE_DISPLAY_ERROR,
                VastErrorCode.UNDEFINED_VAST_ERROR,
                VastErrorCode.GENERAL_COMPANION_ERROR,
                VastErrorCode.COMPANION_DISPLAY_ERROR,
                -> errors
            }
        val errorCode = error.errorCode
        // The reporting itself runs on the CPU executor, so the caller does not wait for it.
        cpuExecutor {
            errorReporter.reportErrors(
                errorCode,
                errorCodes,
            )
        }
    }

    /**
     * Builds one displayable companion that also carries the click tracking and tracking events of
     * every tracking-only wrapper companion.
     */
    private fun Creative.CompanionCreative.buildCompanion(
        vastAdId: String,
        wrappersTracking: List<Creative.CompanionCreative>,
    ): VastContent.Companion {
        return with(
            VastContent.Companion.Builder(vastAdId = vastAdId),
        ) {
            // Use the resource with the lowest priority value
            this@buildCompanion.resources.sortedBy { it.type.priority }.firstOrNull()?.let {
                addResource(type = it.type.companionType, content = it.value)
            }
            // Wrapper click tracking is added before the companion's own, while for tracking
            // events below the companion's own come first.
            wrappersTracking.forEach {
                addClickTracking(clickTracking = it.clickTrackingNodes)
            }
            this.setClickThrough(clickThrough = this@buildCompanion.clickThrough)
            addClickTracking(clickTracking = this@buildCompanion.clickTrackingNodes)
            this.addTracking(
                VastContent.VastEvent.Builder().apply {
                    addTrackingEvents(this@buildCompanion.trackingNodes)
                    wrappersTracking.forEach {
                        addTrackingEvents(it.trackingNodes)
                    }
                }.build(),
            )
            build()
        }
    }

    /**
     * Keeps only the id, type and URL; the parsed size and duration are not passed into Media.
     */
    private fun Creative.LinearCreative.VideoCreative.Video.buildMedia(
        vastAdId: String,
    ): VastContent.Media =
        VastContent.Media(
            id = this@buildMedia.id,
            adId = vastAdId,
            type = this@buildMedia.type,
            url = this@buildMedia.url,
        )

    /**
     * Nodes without an event attribute or without URL text are skipped, so a malformed Tracking
     * element never fails the parse.
     */
    private fun VastContent.VastEvent.Builder.addTrackingEvents(nodes: List<Node>): VastContent.VastEvent.Builder =
        apply {
            nodes.forEach { node ->
                val event = node.attributeOf("event") ?: return@forEach
                addEvent(event = event, url = node.textOf() ?: return@forEach)
            }
        }

    /**
     * Copies the parsed verification into the content model as it is, null fields included.
     */
    private fun VastAd.Verification.buildVerification() =
        VastContent.Verification(
            vendor = vendor,
            javascriptResource = javascriptResource,
            verificationParameters = verificationParameters,
        )

    /**
     * Maps the parsed id to the content model; both fields are non-null because incomplete ids
     * were filtered out in VastAd.
     */
    private fun VastAd.UniversalAdId.buildUniversalAdId() =
        VastContent.UniversalAdId(
            idRegistry = idRegistry,
            value = value,
        )

    companion object
}
