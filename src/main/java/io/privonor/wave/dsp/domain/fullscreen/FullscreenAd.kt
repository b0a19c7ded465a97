/*
 * A fullscreen DSP ad that AdManager built from an ad server response and registered for showing:
 * an MRAID creative or a parsed VAST video. The response data lives in AdResponse: adUnitId is the
 * id the ad is registered and shown under, toPairs gives its log pairs, isRewarded tells rewarded
 * ads from interstitials, isTimedOut tells an expired ad, and impressionUrls holds the extra
 * impression trackers of the bid. AdResponse's title and description carry the S2S view and click
 * URLs (S2sTracker reads them there), and its callToAction the creative id. The ad adds the display
 * parts: its format, UI options, install prompt and, for VAST, the content, auto store and video
 * settings. FullscreenAdRegistry stores it as JSON through FullscreenAdJsonAdapter.
 */
package io.privonor.wave.dsp.domain.fullscreen

import com.squareup.moshi.JsonClass
import io.privonor.wave.AdResponse
import io.privonor.wave.ad.AdType
import io.privonor.wave.dsp.domain.AdResource
import io.privonor.wave.dsp.domain.AdResponseExtraValue
import io.privonor.wave.dsp.domain.Auction
import io.privonor.wave.dsp.domain.Campaign
import io.privonor.wave.dsp.domain.Experiment
import io.privonor.wave.dsp.domain.TestUser
import io.privonor.wave.dsp.domain.fullscreen.vast.VastContent
import io.privonor.wave.dsp.domain.fullscreen.vast.VideoConfig
import java.io.File

@JsonClass(generateAdapter = true)
sealed class FullscreenAd(
    adUnitId: String,
    adType: AdType,
    placement: String,
    networkId: String,
    auction: Auction,
    experiment: Experiment,
    override val experiments: List<Experiment>?,
    campaign: Campaign,
    testUser: TestUser,
    val isPrivonorBidding: Boolean,
    extras: Map<String, AdResponseExtraValue>?,
    viewUrl: String?,
    clickUrl: String?,
    impressionUrls: List<String>,
    creativeId: String,
    /**
     * True when the response asks for Open Measurement: the creative is then measured in an OM ad
     * session.
     */
    val omAdSession: Boolean,
    val uiOptions: UIOptions?,
    val installPrompt: InstallPrompt?,
    /**
     * The bid's expiry in seconds (null: it does not expire).
     */
    timeoutSeconds: Int?,
    val rewardAmount: Float?,
) : AdResponse(
    adUnitId,
    adType,
    placement,
    networkId,
    auction,
    experiment,
    impressionUrls,
    campaign,
    testUser,
    extras,
    isRewarded = adType == AdType.VIDEO_REWARDED,
    title = viewUrl,
    description = clickUrl,
    callToAction = creativeId,
    isClosable = true,
    timeoutSeconds = timeoutSeconds,
) {

    /**
     * How the ad is shown; the ad screen picks its presenter by it.
     */
    abstract val format: FullscreenAdFormat

    /**
     * Called when the ad is unregistered: frees what the ad holds open.
     */
    open fun release() {}

    /**
     * The video's duration in milliseconds, which a reward event reports; null for no video.
     */
    open fun videoDuration(): Long? = null

    enum class FullscreenAdFormat { VAST, MRAID }

    /**
     * An HTML creative run in a WebView with the MRAID bridge; its controller is kept in
     * OrientationAwareCache under adUnitId.
     */
    class MRAID(
        adUnitId: String,
        adType: AdType,
        placement: String,
        networkId: String,
        auction: Auction,
        experiment: Experiment,
        experiments: List<Experiment>?,
        campaign: Campaign,
        testUser: TestUser,
        isPrivonorBidding: Boolean,
        extras: Map<String, AdResponseExtraValue>?,
        viewUrl: String?,
        clickUrl: String?,
        impressionUrls: List<String>,
        creativeId: String,
        omAdSession: Boolean,
        uiOptions: UIOptions?,
        installPrompt: InstallPrompt?,
        timeoutSeconds: Int?,
        rewardAmount: Float?,
    ) : FullscreenAd(
        adUnitId, adType, placement, networkId, auction, experiment, experiments, campaign, testUser,
        isPrivonorBidding, extras, viewUrl, clickUrl, impressionUrls, creativeId, omAdSession,
        uiOptions, installPrompt, timeoutSeconds, rewardAmount
    ) {
        override val format: FullscreenAdFormat get() = FullscreenAdFormat.MRAID
    }

    /**
     * A VAST video with its media files, companions and trackers.
     */
    class Vast internal constructor(
        adUnitId: String,
        adType: AdType,
        placement: String,
        networkId: String,
        auction: Auction,
        experiment: Experiment,
        experiments: List<Experiment>?,
        campaign: Campaign,
        testUser: TestUser,
        isPrivonorBidding: Boolean,
        extras: Map<String, AdResponseExtraValue>?,
        viewUrl: String?,
        clickUrl: String?,
        impressionUrls: List<String>,
        creativeId: String,
        omAdSession: Boolean,
        uiOptions: UIOptions?,
        installPrompt: InstallPrompt?,
        timeoutSeconds: Int?,
        rewardAmount: Float?,
        val autoStore: AutoStore?,
        val vastContent: VastContent,
        /**
         * The device's video settings with this ad's playback timeout.
         */
        internal val videoConfig: VideoConfig,
    ) : FullscreenAd(
        adUnitId, adType, placement, networkId, auction, experiment, experiments, campaign, testUser,
        isPrivonorBidding, extras, viewUrl, clickUrl, impressionUrls, creativeId, omAdSession,
        uiOptions, installPrompt, timeoutSeconds, rewardAmount
    ) {
        override val format: FullscreenAdFormat get() = FullscreenAdFormat.VAST

        override fun videoDuration(): Long? = vastContent.duration

        /**
         * Each media file keeps a metadata retriever open once its frames were read;
         * VideoResource.onAvailable releases it.
         */
        override fun release() {
            vastContent.media.portrait?.onAvailable()
            vastContent.media.landscape?.onAvailable()
        }
    }

    /**
     * The store page opens by itself when enabled; autoClick tells whether that counts as a click
     * of the user.
     */
    class AutoStore(val enabled: Boolean, val autoClick: Boolean)

    /**
     * An HTML install page shown after the ad. Its template is downloaded like any ad resource
     * (under the request id) and loaded from the local file, so the prompt is enabled once the
     * file is there. params are the template's parameters from the bid.
     */
    class InstallPrompt(
        requestId: String,
        templateUrl: String,
        val params: String,
    ) : AdResource(templateUrl, requestId) {

        fun isEnabled(): Boolean = isLocallyAvailable()

        /**
         * The folder of the downloaded template without the leading slash and with a trailing
         * one, to follow "file:///"; null until the file is there.
         */
        val basePath: String?
            get() = getLocalPath()?.let { File(it).parent?.trimStart('/')?.plus("/") }

        val fileName: String
            get() = rawLocalPath?.let { File(it).name }.orEmpty()
    }
}
