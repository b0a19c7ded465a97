/*
 * Wraps a Wire GrpcClient to build calls for the external events LogEvent method, which sends an
 * ExternalEventRequest and expects an empty response.
 */
package io.privonor.wave;

import com.squareup.wire.GrpcCall;
import com.squareup.wire.GrpcClient;
import com.squareup.wire.GrpcMethod;
import com.squareup.wire.ProtoAdapter;

import io.privonor.wave.api.external_events.service.v3.ExternalEventRequest;

public final class ExternalEventsClient implements ExternalEventsApi {
    private final GrpcClient client;

    public ExternalEventsClient(GrpcClient client) {
        this.client = client;
    }

    @Override // io.privonor.wave.ExternalEventsApi
    public final GrpcCall logEvent() {
        return this.client.newCall(new GrpcMethod("/external_events.service.v3.ExternalEventsService/LogEvent", ExternalEventRequest.ADAPTER, ProtoAdapter.EMPTY));
    }
}
