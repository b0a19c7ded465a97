/*
 * Builds Wire gRPC calls for the inspect service's LogEvent method, sending an InspectEvent and
 * expecting an empty response.
 */
package io.privonor.wave;

import com.squareup.wire.GrpcCall;
import com.squareup.wire.GrpcClient;
import com.squareup.wire.GrpcMethod;
import com.squareup.wire.ProtoAdapter;

import io.privonor.wave.api.inspect.service.v1.InspectEvent;

public final class InspectClient implements InspectApi {
    private final GrpcClient client;

    public InspectClient(GrpcClient client) {
        this.client = client;
    }

    @Override // io.privonor.wave.InspectApi
    public final GrpcCall logEvent() {
        return this.client.newCall(new GrpcMethod("/inspect.service.v1.InspectService/LogEvent", InspectEvent.ADAPTER, ProtoAdapter.EMPTY));
    }
}
