/*
 * Assembles TrackingParameters that describe an ad event together with app, SDK, session, user,
 * device and wrapper details from the injected providers. There are three variants: a lazily
 * cached placeholder, a full one derived from a WaveEvent's ad response, and a sparse one built
 * from optional identifiers. All three copy the same context fields and build the wrapper from
 * wrapperInfo's name and version.
 */
package io.privonor.wave

import io.privonor.wave.api.shared.placement.v1.Placement
import io.privonor.wave.api.shared.placement.v1.PlacementType
import io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters
import io.privonor.wave.api.shared.wrapper.v1.Wrapper
import io.privonor.wave.api.third_party.iab.openrtb.v2.BidRequest

internal class TrackingParamsFactory(
    private val context: SdkInfo2,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val wrapperInfo: WrapperInfo
) {

    /**
     * Built once on first access and reused afterwards, so the context values read at that moment
     * stay fixed. Its auction fields are placeholders and its device and campaign are empty
     * objects, so it carries no ad-specific data.
     */
    val defaultParams by lazy {
        TrackingParameters(
            auction = TrackingParameters.Auction("", "", "", ""),
            sdk = context.sdk,
            session = context.session,
            user = context.user,
            device = BidRequest.Device(),
            campaign = TrackingParameters.Campaign(),
            app = context.app,
            wrapper = Wrapper(wrapperInfo.name, wrapperInfo.version)
        )
    }

    /**
     * Auction and campaign identifiers are copied from the event's bid response. size is passed to
     * the device lookup, so a null size gives the same device lookup default as buildParams.
     */
    fun buildAdParams(
        event: WaveEvent,
        size: DeviceSize? = null
    ): TrackingParameters {
        // Every auction and campaign field is read from this single response, so a partially
        // filled bid response shows up directly in the result.
        val adResponse = event.getAd().response
        return TrackingParameters(
            auction = TrackingParameters.Auction(
                id = adResponse.bid_response.id,
                bid_id = adResponse.bid_response.bid_id,
                imp_id = adResponse.bid_response.imp_id,
                bidder = adResponse.bid_response.bidder.name,
                exchange_name = adResponse.exchange_name
            ),
            app = context.app,
            sdk = context.sdk,
            session = context.session,
            user = context.user,
            device = deviceInfoProvider.getDevice(deviceSize = size),
            campaign = TrackingParameters.Campaign(
                cid = adResponse.bid_response.cid,
                crid = adResponse.bid_response.crid,
                language = adResponse.bid_response.language,
                bundle = adResponse.bid_response.bundle
            ),
            placement = adResponse.placement,
            is_test_user = adResponse.is_test_user,
            experiment = adResponse.experiment,
            extra = adResponse.extra,
            realistic_testing = adResponse.realistic_testing,
            wrapper = Wrapper(wrapperInfo.name, wrapperInfo.version),
            experiments = adResponse.experiments,
            state = TrackingParameters.PlaybackState(
                videoPrecached = event.getVideoCached(),
                videoPlayed = event.getVideoPlayed()
            ),
            ad_content_type = if (RequestAdResponseMapper.isMraid(adResponse)) {
                // MRAID is chosen only when isMraid returns true for the response; every other
                // response, whatever its format, is labelled VAST below.
                TrackingParameters.AdContentType.MRAID
            } else {
                TrackingParameters.AdContentType.VAST
            }
        )
    }

    /**
     * Used when no full ad response is at hand. A null id or bidderName becomes an empty auction
     * value, and the bid and impression ids are always empty. A placement is created only when
     * placementType is given. For example, a placementType with a null placementId yields a
     * Placement with an empty id, while a placementId without a placementType yields no placement
     * at all.
     */
    fun buildParams(
        id: String? = null,
        crid: String? = null,
        placementId: String? = null,
        placementType: PlacementType? = null,
        bidderName: String? = null
    ): TrackingParameters {
        return TrackingParameters(
            auction = TrackingParameters.Auction(
                id = id ?: "",
                bid_id = "",
                imp_id = "",
                bidder = bidderName ?: ""
            ),
            app = context.app,
            sdk = context.sdk,
            session = context.session,
            user = context.user,
            device = deviceInfoProvider.getDevice(),
            campaign = TrackingParameters.Campaign(
                crid = crid
            ),
            placement = placementType?.let { Placement(placementId ?: "", it) },
            wrapper = Wrapper(wrapperInfo.name, wrapperInfo.version)
        )
    }
}
