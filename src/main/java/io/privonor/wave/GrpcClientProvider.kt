/*
 * Hands out new, unexecuted gRPC calls of the SSP service: an ad request for a placement and the
 * ad markup of an auction.
 */
package io.privonor.wave

import com.squareup.wire.GrpcCall
import io.privonor.wave.api.ssp.service.v1.GetAdmRequest
import io.privonor.wave.api.ssp.service.v1.RequestAdRequest
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse

interface GrpcClientProvider {
    fun requestAd(): GrpcCall<RequestAdRequest, RequestAdResponse>

    fun getAdm(): GrpcCall<GetAdmRequest, RequestAdResponse>
}
