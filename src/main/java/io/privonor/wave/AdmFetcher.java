/*
 * Requests ad markup for an id over gRPC, attaching the session hash headers and enabling retry.
 * The two callbacks are handed through unchanged to the retrying call, which decides when each one
 * runs.
 */
package io.privonor.wave;

import com.squareup.wire.GrpcCall;

import io.privonor.wave.api.ssp.service.v1.GetAdmRequest;
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse;

import okio.ByteString;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdmFetcher {
    private final GrpcClientProvider clientProvider;
    private final SdkHeaderProvider sessionProvider;

    public AdmFetcher(GrpcClientProvider grpcClientProvider, SdkHeaderProvider apiClientProvider) {
        grpcClientProvider.getClass();
        apiClientProvider.getClass();
        this.clientProvider = grpcClientProvider;
        this.sessionProvider = apiClientProvider;
    }

    public final void fetchAdm(String str, Function1<? super RequestAdResponse, Unit> function1, Function1<? super Throwable, Unit> function12) {
        str.getClass();
        function1.getClass();
        function12.getClass();
        // Only the id is set, and the remaining request fields keep their defaults.
        GetAdmRequest request = new GetAdmRequest(str, ByteString.EMPTY);
        GrpcCall<GetAdmRequest, RequestAdResponse> call = this.clientProvider.getAdm();
        RequestUtils.addRequestMetadata(call, this.sessionProvider.collectHashHeaders());
        // The retry wrapper runs with its default arguments.
        AdmGrpcService.Companion.create(request, call).withRetry().enqueue(function1, function12);
    }
}
