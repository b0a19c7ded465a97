/*
 * gRPC client of the S2S wrapper service's view and click calls (S2SWrapperClient is the one in use).
 */
package io.privonor.wave

import com.squareup.wire.GrpcCall
import io.privonor.wave.api.s2s_wrapper.service.v1.ClickRequest
import io.privonor.wave.api.s2s_wrapper.service.v1.ClickResponse
import io.privonor.wave.api.s2s_wrapper.service.v1.ViewRequest

interface S2SWrapperApi {
    fun view(): GrpcCall<ViewRequest, Unit>

    fun click(): GrpcCall<ClickRequest, ClickResponse>
}
