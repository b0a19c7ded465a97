/*
 * Builds Wire gRPC calls for the billing tracker's Notify method over a shared GrpcClient, sending
 * a NotifyRequest and expecting an empty response; each call is new and unexecuted.
 */
package io.privonor.wave

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.GrpcMethod
import com.squareup.wire.ProtoAdapter
import io.privonor.wave.api.billing_tracker.service.v1.NotifyRequest

class GrpcCallFactory(private val client: GrpcClient) {
    fun createCall(): GrpcCall<NotifyRequest, Unit> =
        client.newCall(GrpcMethod("/billing_tracker.service.v1.BillingTrackerService/Notify", NotifyRequest.ADAPTER, ProtoAdapter.EMPTY))
}
