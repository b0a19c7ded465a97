/*
 * gRPC client of the SDK-log service (SdkLogClient is the one in use).
 */
package io.privonor.wave

import com.squareup.wire.GrpcCall
import io.privonor.wave.api.sdk_logs.service.v3.SDKLogRequest

interface SdkLogApi {
    fun logEvent(): GrpcCall<SDKLogRequest, Unit>
}
