/*
 * Requests ad markup for an id over gRPC, attaching the session hash headers and enabling retry.
 * The two callbacks are handed through unchanged to the retrying call, which decides when each one
 * runs.
 */
package io.privonor.wave;

import com.squareup.wire.GrpcCall;

import io.privonor.wave.api.ssp.service.v1.GetAdmRequest;

import okio.ByteString;

import kotlin.jvm.functions.Function1;

public final class AdmFetcher {
    private final GrpcClientProvider clientProvider;
    private final ApiClientProvider sessionProvider;

    public AdmFetcher(GrpcClientProvider grpcClientProvider, ApiClientProvider apiClientProvider) {
        grpcClientProvider.getClass();
        apiClientProvider.getClass();
        this.clientProvider = grpcClientProvider;
        this.sessionProvider = apiClientProvider;
    }

    public final void fetchAdm(String str, Function1 function1, Function1 function12) {
        str.getClass();
        function1.getClass();
        function12.getClass();
        AdmGrpcService.Factory factory = AdmGrpcService.FACTORY;
        // Only the id is set, and the remaining request fields keep their defaults.
        GetAdmRequest request = new GetAdmRequest(str, ByteString.EMPTY);
        GrpcCall call = this.clientProvider.getAdmCall();
        RequestUtils.addRequestMetadata(call, this.sessionProvider.collectHashHeaders());
        // The retry wrapper and attempt both run with their default arguments, which the masks 7
        // and 4 select.
        AdmGrpcService.RetryCall.attempt$default((AdmGrpcService.RetryCall) AdmGrpcService.withRetry$default(factory.create(request, call), 0, 0L, null, 7, null), function1, function12, 0, 4, null);
    }
}
