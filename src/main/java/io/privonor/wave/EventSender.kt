/*
 * Sends a user-statistics event (the daily app open) to the user-statistics service: the event
 * with the time it happened, the tracking parameters it is given and its extras, with the SDK
 * headers and retries, then tells the caller how it went.
 */
package io.privonor.wave

import io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters
import io.privonor.wave.api.user_statistics.service.v1.DailyOpenEvent
import io.privonor.wave.api.user_statistics.service.v1.Event
import io.privonor.wave.api.user_statistics.service.v1.Extras

internal class EventSender(
    private val client: UserStatisticsClient,
    private val trackingParams: () -> TrackingParameters,
    private val headers: SdkHeaderProvider,
) {
    fun send(
        request: StatisticsEvent,
        timeInMillis: Long,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        val extras = when (request) {
            is StatisticsEvent.AppOpen -> Extras(
                daily_open = DailyOpenEvent(
                    install_timestamp = request.installTimestamp?.let { TimestampFactory.INSTANCE.create(it) }
                )
            )
        }
        val event = Event(
            device_timestamp = TimestampFactory.INSTANCE.create(timeInMillis),
            tracking = trackingParams(),
            type = request.type,
            extras = extras,
        )
        val call = client.log()
        RequestUtils.addRequestMetadata(call, headers.collectHeaders())
        AdmGrpcService.create(event, call).withRetry().enqueue(onSuccess = { onSuccess() }, onError = onFailure)
    }
}
