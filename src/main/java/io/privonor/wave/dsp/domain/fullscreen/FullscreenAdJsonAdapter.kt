/*
 * Converts a FullscreenAd to and from JSON, for the copy FullscreenAdRegistry keeps in the
 * preferences. One object holds the fields of both kinds under their property names; "format"
 * tells which kind to build back, and the VAST-only keys (autoStore, vastContent, videoConfig) are
 * written for VAST ads only. The install prompt and auto store are written as small nested objects
 * of their constructor values; an install prompt read back starts its template download again.
 * Nested models go through their own adapters from the same Moshi.
 */
package io.privonor.wave.dsp.domain.fullscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.privonor.wave.ad.AdType
import io.privonor.wave.dsp.domain.AdResponseExtraValue
import io.privonor.wave.dsp.domain.Auction
import io.privonor.wave.dsp.domain.Campaign
import io.privonor.wave.dsp.domain.Experiment
import io.privonor.wave.dsp.domain.TestUser
import io.privonor.wave.dsp.domain.fullscreen.vast.VastContent
import io.privonor.wave.dsp.domain.fullscreen.vast.VideoConfig

/**
 * Reads and writes the sealed FullscreenAd by hand: fromJson gathers every key into a nullable
 * local, then checks the required ones and picks MRAID or Vast by format. toJson writes the same
 * key names back, so each name must change in both places at once. Every nested model is handled
 * by an adapter taken once from the Moshi passed in.
 */
internal class FullscreenAdJsonAdapter(moshi: Moshi) : JsonAdapter<FullscreenAd>() {

    /**
     * selectName returns a name's position in this list, and fromJson's branches are keyed by
     * those positions: "format" is 0, "adUnitId" 1, up to "videoConfig" 23. Adding a name in the
     * middle shifts every later index, so the when branches must be renumbered with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "format", "adUnitId", "adType", "placement", "networkId", "auction", "experiment",
        "experiments", "campaign", "testUser", "isPrivonorBidding", "extras", "viewUrl", "clickUrl",
        "impressionUrls", "creativeId", "omAdSession", "uiOptions", "installPrompt",
        "timeoutSeconds", "rewardAmount", "autoStore", "vastContent", "videoConfig",
    )
    /**
     * Positions 0, 1 and 2 are requestId, templateUrl and params in readInstallPrompt. They must
     * match the names toJson writes inline for the install prompt.
     */
    private val installPromptOptions: JsonReader.Options =
        JsonReader.Options.of("requestId", "templateUrl", "params")
    /**
     * Positions 0 and 1 are enabled and autoClick in readAutoStore, matching the names toJson
     * writes for the auto store.
     */
    private val autoStoreOptions: JsonReader.Options = JsonReader.Options.of("enabled", "autoClick")

    private val formatAdapter: JsonAdapter<FullscreenAd.FullscreenAdFormat> =
        moshi.adapter(FullscreenAd.FullscreenAdFormat::class.java)
    /**
     * Used for the required strings adUnitId, placement, networkId and creativeId, and for the
     * three install prompt strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)
    /**
     * nullSafe reads a JSON null as Kotlin null and writes a null value as JSON null, so a missing
     * S2S view or click URL round-trips as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java).nullSafe()
    private val adTypeAdapter: JsonAdapter<AdType> = moshi.adapter(AdType::class.java)
    private val auctionAdapter: JsonAdapter<Auction> = moshi.adapter(Auction::class.java)
    private val experimentAdapter: JsonAdapter<Experiment> = moshi.adapter(Experiment::class.java)
    /**
     * nullSafe lets experiments be null as well as a list; fromJson never requires it.
     */
    private val experimentListAdapter: JsonAdapter<List<Experiment>?> =
        moshi.adapter<List<Experiment>>(Types.newParameterizedType(List::class.java, Experiment::class.java)).nullSafe()
    private val campaignAdapter: JsonAdapter<Campaign> = moshi.adapter(Campaign::class.java)
    private val testUserAdapter: JsonAdapter<TestUser> = moshi.adapter(TestUser::class.java)
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java)
    /**
     * nullSafe lets extras stay null on both sides.
     */
    private val extrasAdapter: JsonAdapter<Map<String, AdResponseExtraValue>?> =
        moshi.adapter<Map<String, AdResponseExtraValue>>(
            Types.newParameterizedType(Map::class.java, String::class.java, AdResponseExtraValue::class.java)
        ).nullSafe()
    /**
     * Not wrapped in nullSafe; toJson always hands it a non-null list (see the impressionUrls
     * write).
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
    private val uiOptionsAdapter: JsonAdapter<UIOptions?> = moshi.adapter<UIOptions>(UIOptions::class.java).nullSafe()
    /**
     * javaObjectType gives the boxed Integer class, so with nullSafe a bid without expiry (null
     * timeoutSeconds) survives the round trip.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType).nullSafe()
    /**
     * Boxed Float for the same reason: rewardAmount may be null.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter<Float>(Float::class.javaObjectType).nullSafe()
    private val vastContentAdapter: JsonAdapter<VastContent> = moshi.adapter(VastContent::class.java)
    private val videoConfigAdapter: JsonAdapter<VideoConfig> = moshi.adapter(VideoConfig::class.java)

    /**
     * Keys may come in any order. If a key appears twice, the later value overwrites the earlier
     * one. Nothing is built until the whole object has been read, so a missing key is only
     * reported after endObject.
     */
    override fun fromJson(reader: JsonReader): FullscreenAd {
        var format: FullscreenAd.FullscreenAdFormat? = null
        var adUnitId: String? = null
        var adType: AdType? = null
        var placement: String? = null
        var networkId: String? = null
        var auction: Auction? = null
        var experiment: Experiment? = null
        var experiments: List<Experiment>? = null
        var campaign: Campaign? = null
        var testUser: TestUser? = null
        var isPrivonorBidding: Boolean? = null
        var extras: Map<String, AdResponseExtraValue>? = null
        var viewUrl: String? = null
        var clickUrl: String? = null
        var impressionUrls: List<String>? = null
        var creativeId: String? = null
        var omAdSession: Boolean? = null
        var uiOptions: UIOptions? = null
        var installPrompt: FullscreenAd.InstallPrompt? = null
        var timeoutSeconds: Int? = null
        var rewardAmount: Float? = null
        var autoStore: FullscreenAd.AutoStore? = null
        var vastContent: VastContent? = null
        var videoConfig: VideoConfig? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> format = formatAdapter.fromJson(reader)
                1 -> adUnitId = stringAdapter.fromJson(reader)
                2 -> adType = adTypeAdapter.fromJson(reader)
                3 -> placement = stringAdapter.fromJson(reader)
                4 -> networkId = stringAdapter.fromJson(reader)
                5 -> auction = auctionAdapter.fromJson(reader)
                6 -> experiment = experimentAdapter.fromJson(reader)
                7 -> experiments = experimentListAdapter.fromJson(reader)
                8 -> campaign = campaignAdapter.fromJson(reader)
                9 -> testUser = testUserAdapter.fromJson(reader)
                10 -> isPrivonorBidding = booleanAdapter.fromJson(reader)
                11 -> extras = extrasAdapter.fromJson(reader)
                12 -> viewUrl = nullableStringAdapter.fromJson(reader)
                13 -> clickUrl = nullableStringAdapter.fromJson(reader)
                14 -> impressionUrls = stringListAdapter.fromJson(reader)
                15 -> creativeId = stringAdapter.fromJson(reader)
                16 -> omAdSession = booleanAdapter.fromJson(reader)
                17 -> uiOptions = uiOptionsAdapter.fromJson(reader)
                18 -> installPrompt = readInstallPrompt(reader)
                19 -> timeoutSeconds = intAdapter.fromJson(reader)
                20 -> rewardAmount = floatAdapter.fromJson(reader)
                21 -> autoStore = readAutoStore(reader)
                22 -> vastContent = vastContentAdapter.fromJson(reader)
                23 -> videoConfig = videoConfigAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each required property that is still null here, whether absent or unset, fails the read
        // with Moshi's missing-property exception, naming the key and the reader's path. The
        // optional ones are experiments, extras, viewUrl, clickUrl, uiOptions, installPrompt,
        // timeoutSeconds, rewardAmount and autoStore; they pass through as null.
        val adUnitIdValue = adUnitId ?: throw Util.missingProperty("adUnitId", "adUnitId", reader)
        val adTypeValue = adType ?: throw Util.missingProperty("adType", "adType", reader)
        val placementValue = placement ?: throw Util.missingProperty("placement", "placement", reader)
        val networkIdValue = networkId ?: throw Util.missingProperty("networkId", "networkId", reader)
        val auctionValue = auction ?: throw Util.missingProperty("auction", "auction", reader)
        val experimentValue = experiment ?: throw Util.missingProperty("experiment", "experiment", reader)
        val campaignValue = campaign ?: throw Util.missingProperty("campaign", "campaign", reader)
        val testUserValue = testUser ?: throw Util.missingProperty("testUser", "testUser", reader)
        val privonorBidding = isPrivonorBidding
            ?: throw Util.missingProperty("isPrivonorBidding", "isPrivonorBidding", reader)
        val impressionUrlsValue = impressionUrls
            ?: throw Util.missingProperty("impressionUrls", "impressionUrls", reader)
        val creativeIdValue = creativeId ?: throw Util.missingProperty("creativeId", "creativeId", reader)
        val omAdSessionValue = omAdSession ?: throw Util.missingProperty("omAdSession", "omAdSession", reader)

        // format is checked after the shared fields. An object with every other key but no
        // "format" still fails here.
        return when (format ?: throw Util.missingProperty("format", "format", reader)) {
            // Any autoStore, vastContent or videoConfig that was read is dropped for MRAID. For
            // example, {"format":"MRAID", …, "vastContent":{…}} parses vastContent, then builds an
            // MRAID ad without it.
            FullscreenAd.FullscreenAdFormat.MRAID -> FullscreenAd.MRAID(
                adUnitIdValue, adTypeValue, placementValue, networkIdValue, auctionValue, experimentValue,
                experiments, campaignValue, testUserValue, privonorBidding, extras, viewUrl, clickUrl,
                impressionUrlsValue, creativeIdValue, omAdSessionValue, uiOptions, installPrompt,
                timeoutSeconds, rewardAmount,
            )

            // A VAST ad needs vastContent and videoConfig; autoStore may be null.
            FullscreenAd.FullscreenAdFormat.VAST -> FullscreenAd.Vast(
                adUnitIdValue, adTypeValue, placementValue, networkIdValue, auctionValue, experimentValue,
                experiments, campaignValue, testUserValue, privonorBidding, extras, viewUrl, clickUrl,
                impressionUrlsValue, creativeIdValue, omAdSessionValue, uiOptions, installPrompt,
                timeoutSeconds, rewardAmount, autoStore,
                vastContent ?: throw Util.missingProperty("vastContent", "vastContent", reader),
                videoConfig ?: throw Util.missingProperty("videoConfig", "videoConfig", reader),
            )
        }
    }

    /**
     * Reads the inline object that toJson writes for the install prompt. A JSON null is consumed
     * and gives null; peeking first keeps beginObject from being called on a null token.
     */
    private fun readInstallPrompt(reader: JsonReader): FullscreenAd.InstallPrompt? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var requestId: String? = null
        var templateUrl: String? = null
        var params: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(installPromptOptions)) {
                0 -> requestId = stringAdapter.fromJson(reader)
                1 -> templateUrl = stringAdapter.fromJson(reader)
                2 -> params = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments go in the constructor's order, requestId before templateUrl, even though
        // toJson takes them from adId and url. A missing key fails the read like a top-level one.
        return FullscreenAd.InstallPrompt(
            requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
            templateUrl ?: throw Util.missingProperty("templateUrl", "templateUrl", reader),
            params ?: throw Util.missingProperty("params", "params", reader),
        )
    }

    /**
     * Same shape as readInstallPrompt: a JSON null gives no auto store. Otherwise both booleans
     * are required.
     */
    private fun readAutoStore(reader: JsonReader): FullscreenAd.AutoStore? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var enabled: Boolean? = null
        var autoClick: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(autoStoreOptions)) {
                0 -> enabled = booleanAdapter.fromJson(reader)
                1 -> autoClick = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FullscreenAd.AutoStore(
            enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            autoClick ?: throw Util.missingProperty("autoClick", "autoClick", reader),
        )
    }

    /**
     * Throws on a null ad instead of writing JSON null; a nullable FullscreenAd needs nullSafe()
     * around this adapter.
     */
    override fun toJson(writer: JsonWriter, value: FullscreenAd?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Shared fields are written first, in the order of options. fromJson does not depend on
        // that order.
        writer.beginObject()
        writer.name("format")
        formatAdapter.toJson(writer, value.format)
        writer.name("adUnitId")
        stringAdapter.toJson(writer, value.adUnitId)
        writer.name("adType")
        adTypeAdapter.toJson(writer, value.adType)
        writer.name("placement")
        stringAdapter.toJson(writer, value.placement)
        writer.name("networkId")
        stringAdapter.toJson(writer, value.networkId)
        writer.name("auction")
        auctionAdapter.toJson(writer, value.auction)
        writer.name("experiment")
        experimentAdapter.toJson(writer, value.experiment)
        writer.name("experiments")
        experimentListAdapter.toJson(writer, value.experiments)
        writer.name("campaign")
        campaignAdapter.toJson(writer, value.campaign)
        writer.name("testUser")
        testUserAdapter.toJson(writer, value.testUser)
        writer.name("isPrivonorBidding")
        booleanAdapter.toJson(writer, value.isPrivonorBidding)
        writer.name("extras")
        extrasAdapter.toJson(writer, value.extras)
        // AdResponse keeps the S2S view and click URLs as title and description, and the creative
        // id as callToAction.
        writer.name("viewUrl")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("clickUrl")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("impressionUrls")
        // A null impressionUrls is written as [], so it reads back as an empty list and passes the
        // required check.
        stringListAdapter.toJson(writer, value.impressionUrls.orEmpty())
        writer.name("creativeId")
        stringAdapter.toJson(writer, value.callToAction)
        writer.name("omAdSession")
        booleanAdapter.toJson(writer, value.omAdSession)
        writer.name("uiOptions")
        uiOptionsAdapter.toJson(writer, value.uiOptions)
        writer.name("installPrompt")
        // Written inline rather than through an adapter. The keys must equal installPromptOptions,
        // and adId and url are read back as requestId and templateUrl.
        val installPrompt = value.installPrompt
        if (installPrompt == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("requestId").value(installPrompt.adId)
            writer.name("templateUrl").value(installPrompt.url)
            writer.name("params").value(installPrompt.params)
            writer.endObject()
        }
        writer.name("timeoutSeconds")
        intAdapter.toJson(writer, value.timeoutSeconds)
        writer.name("rewardAmount")
        floatAdapter.toJson(writer, value.rewardAmount)
        // VAST-only keys are written just for Vast ads. MRAID JSON therefore lacks them, and the
        // MRAID branch of fromJson never needs them.
        if (value is FullscreenAd.Vast) {
            writer.name("autoStore")
            val autoStore = value.autoStore
            // A null auto store is written as JSON null, which readAutoStore turns back into null.
            if (autoStore == null) {
                writer.nullValue()
            } else {
                writer.beginObject()
                writer.name("enabled").value(autoStore.enabled)
                writer.name("autoClick").value(autoStore.autoClick)
                writer.endObject()
            }
            writer.name("vastContent")
            vastContentAdapter.toJson(writer, value.vastContent)
            writer.name("videoConfig")
            videoConfigAdapter.toJson(writer, value.videoConfig)
        }
        writer.endObject()
    }

    /**
     * Returns a fixed label that names no ad data.
     */
    override fun toString(): String = "GeneratedJsonAdapter(FullscreenAd)"
}
