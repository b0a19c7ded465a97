/*
 * Wraps a raw payload in an InspectEvent together with the current device timestamp and the ad
 * params built from the WaveEvent. It sends the event over a gRPC call that carries the SDK's hash
 * headers, with retry enabled. The outcome goes to onSuccess or onError.
 */
package io.privonor.wave

import io.privonor.wave.api.inspect.service.v1.InspectEvent
import okio.ByteString

internal class InspectEventSender(
    private val requestBuilder: TrackingParamsFactory,
    private val grpcClientFactory: InspectApi,
    private val headerProvider: SdkHeaderProvider
) {

    fun sendInspectEvent(
        waveEvent: WaveEvent,
        payload: ByteArray,
        onSuccess: () -> Unit,
        onError: (Exception?) -> Unit
    ) {
        val factory = AdmGrpcService
        val event = InspectEvent(
            TimestampFactory.INSTANCE.create(System.currentTimeMillis()),
            requestBuilder.buildAdParams(waveEvent),
            ByteString.of(*payload)
        )

        val call = grpcClientFactory.logEvent()
        // The headers are attached to the call before the service is created from it.
        RequestUtils.addRequestMetadata(call, headerProvider.collectHashHeaders())

        val service = factory.create(event, call).withRetry()
        service.enqueue(
            { onSuccess() },
            onError
        )
    }
}
