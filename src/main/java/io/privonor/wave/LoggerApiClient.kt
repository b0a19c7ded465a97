/*
 * Sends the impressions and clicks that LoggerService picks up from other ad networks' SDKs to the
 * external events service. send builds one ExternalEventRequest from the network's code and the
 * impression (a click when a clicked URL is given, else an impression), attaches the SDK's hash
 * headers to a fresh LogEvent call and enqueues it; the outcome goes to onSuccess or onFailure.
 */
package io.privonor.wave

import io.privonor.wave.api.external_events.service.v3.ExternalEventRequest
import io.privonor.wave.api.shared.external_events.event_type.v1.EventType

internal class LoggerApiClient(
    private val api: ExternalEventsApi,
    private val headerProvider: SdkHeaderProvider,
) {
    /**
     * An impression is stamped with the time it arrived, a click with the time it is sent.
     */
    fun send(
        network: Int,
        event1: AdResult,
        event2: String? = null,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        val request = ExternalEventRequest(
            network = network,
            event_type = if (event2 == null) EventType.IMPRESSION else EventType.CLICK,
            timestamp = TimestampFactory.INSTANCE.create(if (event2 == null) event1.timestamp else System.currentTimeMillis()),
            revenue = event1.revenue,
            auction_id = event1.auctionId,
            ad_network = event1.network,
            placement = event1.placement,
            placement_type = event1.placementType,
            click_url = event2
        )
        val call = api.logEvent()
        RequestUtils.addRequestMetadata(call, headerProvider.collectHashHeaders())
        AdmGrpcService.create(request, call).enqueue(
            onSuccess = { onSuccess() },
            onError = onFailure
        )
    }
}
