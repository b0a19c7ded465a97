/*
 * gRPC client of the external events service (ExternalEventsClient is the one in use).
 */
package io.privonor.wave

import com.squareup.wire.GrpcCall
import io.privonor.wave.api.external_events.service.v3.ExternalEventRequest

interface ExternalEventsApi {
    fun logEvent(): GrpcCall<ExternalEventRequest, Unit>
}
