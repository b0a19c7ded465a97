/*
 * Builds Wire gRPC calls for two methods of the S2S wrapper service: View, which sends a
 * ViewRequest and gets an empty reply, and Click, which sends a ClickRequest and decodes a
 * ClickResponse.
 */
package io.privonor.wave;

import com.squareup.wire.GrpcCall;
import com.squareup.wire.GrpcClient;
import com.squareup.wire.GrpcMethod;
import com.squareup.wire.ProtoAdapter;

import io.privonor.wave.api.s2s_wrapper.service.v1.ClickRequest;
import io.privonor.wave.api.s2s_wrapper.service.v1.ClickResponse;
import io.privonor.wave.api.s2s_wrapper.service.v1.ViewRequest;

public final class S2SWrapperClient implements S2SWrapperApi {
    private final GrpcClient client;

    public S2SWrapperClient(GrpcClient client) {
        this.client = client;
    }

    @Override // io.privonor.wave.S2SWrapperApi
    public final GrpcCall view() {
        return this.client.newCall(new GrpcMethod("/s2s_wrapper.service.v1.S2SWrapperService/View", ViewRequest.ADAPTER, ProtoAdapter.EMPTY));
    }

    @Override // io.privonor.wave.S2SWrapperApi
    public final GrpcCall click() {
        // Unlike view, this call's response adapter is ClickResponse, so the caller receives a
        // decoded reply rather than an empty one.
        return this.client.newCall(new GrpcMethod("/s2s_wrapper.service.v1.S2SWrapperService/Click", ClickRequest.ADAPTER, ClickResponse.ADAPTER));
    }
}
