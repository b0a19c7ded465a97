/*
 * gRPC client of the inspect service (InspectClient is the one in use).
 */
package io.privonor.wave

import com.squareup.wire.GrpcCall
import io.privonor.wave.api.inspect.service.v1.InspectEvent

interface InspectApi {
    fun logEvent(): GrpcCall<InspectEvent, Unit>
}
