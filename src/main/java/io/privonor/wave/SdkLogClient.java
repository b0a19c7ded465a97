/*
 * Builds Wire gRPC calls for the SDK log service's LogEvent method, sending an SDKLogRequest and
 * expecting an empty response.
 */
package io.privonor.wave;

import com.squareup.wire.GrpcCall;
import com.squareup.wire.GrpcClient;
import com.squareup.wire.GrpcMethod;
import com.squareup.wire.ProtoAdapter;

import io.privonor.wave.api.sdk_logs.service.v3.SDKLogRequest;

public final class SdkLogClient implements SdkLogApi {
    private final GrpcClient client;

    public SdkLogClient(GrpcClient client) {
        this.client = client;
    }

    @Override // io.privonor.wave.SdkLogApi
    public final GrpcCall logEvent() {
        // A new call is built on every invocation; nothing is sent until it is executed.
        return this.client.newCall(new GrpcMethod("/sdk_logs.service.v3.SDKLogService/LogEvent", SDKLogRequest.ADAPTER, ProtoAdapter.EMPTY));
    }
}
