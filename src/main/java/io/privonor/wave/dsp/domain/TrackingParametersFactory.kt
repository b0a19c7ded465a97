/*
 * Assembles a TrackingParameters message from an optional ad response, an optional placement id
 * and an optional ad state. It adds session, device and wrapper details taken from the three
 * injected providers. Values from the response are copied across. Enums that arrive as strings,
 * the exchange name and the experiment group, are looked up by exact constant name and become null
 * when nothing matches. When adResponse is null, the parts derived from it become nulls or empty
 * strings. The app, sdk, session, user, device, wrapper, campaign and playback-state parts are
 * still always present.
 */
package io.privonor.wave.dsp.domain

import com.squareup.wire.AnyMessage
import io.privonor.wave.AdEvent2
import io.privonor.wave.AdResponse
import io.privonor.wave.DeviceInfoProvider
import io.privonor.wave.SdkContext
import io.privonor.wave.WrapperInfo
import io.privonor.wave.ad.AdType
import io.privonor.wave.api.shared.exchange.v1.Name
import io.privonor.wave.api.shared.experiment.v1.ExperimentGroup
import io.privonor.wave.api.shared.experiments.v1.Experiments
import io.privonor.wave.api.shared.extra.v1.Extra
import io.privonor.wave.api.shared.placement.v1.Placement
import io.privonor.wave.api.shared.placement.v1.PlacementType
import io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters
import io.privonor.wave.api.shared.wrapper.v1.Wrapper
import io.privonor.wave.dsp.domain.fullscreen.FullscreenAd

internal class TrackingParametersFactory(
    private val sessionSource: SdkContext,
    private val deviceSource: DeviceInfoProvider,
    private val wrapperSource: WrapperInfo
) {
    fun buildTrackingParameters(
        adResponse: AdResponse?,
        placementId: String? = null,
        adState: AdEvent2.AdState? = null
    ): TrackingParameters {
        // The auction id falls back first to placementId and then to an empty string; the other
        // three ids fall back straight to an empty string. For example, with no response and
        // placementId "p1", id is "p1" while bid_id, imp_id and bidder are all empty. The exchange name
        // must equal a Name constant's name exactly, otherwise it is null.
        val auction = TrackingParameters.Auction(
            id = adResponse?.auction?.id ?: placementId ?: "",
            bid_id = adResponse?.auction?.bidId ?: "",
            imp_id = adResponse?.auction?.impressionId ?: "",
            bidder = adResponse?.networkId ?: "",
            exchange_name = adResponse?.auction?.exchangeName?.let {
                Name.entries.find { name -> name.name == it }
            }
        )
        val app = sessionSource.app
        val sdk = sessionSource.sdk
        val session = sessionSource.session
        val user = sessionSource.user
        // The ad state's deviceSize is passed as the device size, and it is null when there is no
        // ad state.
        val device = deviceSource.getDevice(
            deviceSize = adState?.deviceSize
        )
        // Always built, with every field null when there is no response.
        val campaign = TrackingParameters.Campaign(
            cid = adResponse?.campaign?.id,
            crid = adResponse?.campaign?.creativeId,
            language = adResponse?.campaign?.language,
            bundle = adResponse?.campaign?.appBundle
        )
        // Null without a response. Otherwise the when covers every AdType, and INTERSTITIAL maps
        // to VIDEO_INTERSTITIAL.
        val placement = adResponse?.let { ar ->
            Placement(
                id = ar.placement,
                type = when (ar.adType) {
                    AdType.VIDEO_REWARDED -> PlacementType.VIDEO_REWARDED
                    AdType.INTERSTITIAL -> PlacementType.VIDEO_INTERSTITIAL
                    AdType.BANNER -> PlacementType.BANNER
                }
            )
        }
        val testUser = adResponse?.testUser?.active
        // All three must hold: name is present, group is present, and group equals an
        // ExperimentGroup constant name. If any one fails, the whole experiment is null rather
        // than partly filled.
        val experiment = adResponse?.experiment?.let {
            val experimentName = it.name ?: return@let null
            val experimentGroup = it.group ?: return@let null
            val group = ExperimentGroup.entries.find { experimentGroup == it.name }
            io.privonor.wave.api.shared.experiment.v1.Experiment(
                name = experimentName,
                group = group ?: return@let null
            )
        }
        // Unlike experiment, every entry is kept here, with a null name, group or type replaced by
        // an empty string.
        val experiments = adResponse?.experiments?.let {
            it.map { experiment ->
                io.privonor.wave.api.shared.experiments.v1.Experiment(
                    name = experiment.name ?: "",
                    group = experiment.group ?: "",
                    type = experiment.type ?: ""
                )
            }.run {
                Experiments(this)
            }
        }
        // Each extra keeps its key. A nested anyValue is rewrapped as a Wire AnyMessage with the
        // same typeUrl and value, and the string, long, int and float values are copied as they
        // are.
        val extras = adResponse?.extras?.let {
            io.privonor.wave.api.shared.extra.v1.Extra(
                extra = it.mapValues { (_, value) ->
                    Extra.ExtraValue(
                        any = value.anyValue?.let {
                            AnyMessage(
                                it.typeUrl,
                                it.value
                            )
                        },
                        shared_extra_v1_string = value.stringValue,
                        shared_extra_v1_int64 = value.longValue,
                        shared_extra_v1_int32 = value.intValue,
                        shared_extra_v1_float = value.floatValue
                    )
                }
            )
        }
        val isRealistic = adResponse?.testUser?.realistic
        val wrapper = Wrapper(
            type = wrapperSource.name,
            version = wrapperSource.version
        )

        // Always present, and holds nulls when the ad state or its video playback state is absent.
        val state = TrackingParameters.PlaybackState(
            videoPrecached = adState?.videoPlaybackState?.cached,
            videoPlayed = adState?.videoPlaybackState?.played
        )

        // Set only when the response is a FullscreenAd that has a format. VAST and MRAID map to
        // the matching content types, and in every other case the value is null.
        val adContentType = (adResponse as? FullscreenAd)?.format?.let {
            when (it) {
                io.privonor.wave.dsp.domain.fullscreen.FullscreenAd.FullscreenAdFormat.VAST ->
                    TrackingParameters.AdContentType.VAST

                io.privonor.wave.dsp.domain.fullscreen.FullscreenAd.FullscreenAdFormat.MRAID ->
                    TrackingParameters.AdContentType.MRAID
            }
        }

        return TrackingParameters(
            auction = auction,
            app = app,
            sdk = sdk,
            session = session,
            user = user,
            device = device,
            campaign = campaign,
            placement = placement,
            is_test_user = testUser,
            experiment = experiment,
            extra = extras,
            realistic_testing = isRealistic,
            wrapper = wrapper,
            experiments = experiments,
            state = state,
            ad_content_type = adContentType
        )
    }
}
