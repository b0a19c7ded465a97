/*
 * Builds Wire gRPC calls for the event tracker's Track method over a shared GrpcClient, sending a
 * TrackRequest and expecting an empty response; each call is new and unexecuted.
 */
package io.privonor.wave

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.GrpcMethod
import com.squareup.wire.ProtoAdapter
import io.privonor.wave.api.event_tracker.service.v1.TrackRequest

class EventTrackerClient(private val client: GrpcClient) {
    fun createCall(): GrpcCall<TrackRequest, Unit> =
        client.newCall(GrpcMethod("/event_tracker.service.v1.EventTrackerService/Track", TrackRequest.ADAPTER, ProtoAdapter.EMPTY))
}
