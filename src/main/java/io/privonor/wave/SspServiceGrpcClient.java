/*
 * Builds Wire gRPC calls for two SSPService methods over one shared GrpcClient. Each method
 * returns a new, unexecuted GrpcCall, and the caller decides when and how to run it.
 */
package io.privonor.wave;

import androidx.annotation.NonNull;

import com.squareup.wire.GrpcCall;
import com.squareup.wire.GrpcClient;
import com.squareup.wire.GrpcMethod;

import io.privonor.wave.api.ssp.service.v1.GetAdmRequest;
import io.privonor.wave.api.ssp.service.v1.RequestAdRequest;
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse;

/**
 * A gRPC client for the SSPService.
 *
 * This client is used to communicate with the SSPService for requesting ads and fetching
 * associated ADM (Ad Markup) data.
 */
public final class SspServiceGrpcClient implements GrpcClientProvider {
    private final GrpcClient grpcClient;

    /**
     * Creates a new instance of the SspServiceGrpcClient.
     *
     * @param grpcClient The GrpcClient to use for the SSPService.
     */
    public SspServiceGrpcClient(
            @NonNull GrpcClient grpcClient) {
        this.grpcClient = grpcClient;
    }

    @Override
    public GrpcCall requestAd() {
        // Sends a RequestAdRequest and decodes the reply with the RequestAdResponse adapter.
        return grpcClient.newCall(new GrpcMethod<>("/ssp.service.v1.SSPService/RequestAd", RequestAdRequest.ADAPTER, RequestAdResponse.ADAPTER));
    }

    @Override
    public GrpcCall getAdm() {
        // Sends a GetAdmRequest; the reply uses the same RequestAdResponse adapter as requestAd.
        return grpcClient.newCall(new GrpcMethod<>("/ssp.service.v1.SSPService/GetAdm", GetAdmRequest.ADAPTER, RequestAdResponse.ADAPTER));
    }
}
