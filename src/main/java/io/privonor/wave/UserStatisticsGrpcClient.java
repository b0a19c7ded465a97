/*
 * Builds Wire gRPC calls for the UserStatisticsService Log method over a shared GrpcClient,
 * returning a new call for the caller to execute.
 */
package io.privonor.wave;

import com.squareup.wire.GrpcCall;
import com.squareup.wire.GrpcClient;
import com.squareup.wire.GrpcMethod;
import com.squareup.wire.ProtoAdapter;

import io.privonor.wave.api.user_statistics.service.v1.Event;

import org.jetbrains.annotations.NotNull;

/**
 * A gRPC client for the UserStatisticsService.
 *
 * This client is used to communicate with the UserStatisticsService for logging events.
 */
public final class UserStatisticsGrpcClient implements UserStatisticsClient {
    private final GrpcClient grpcClient;

    /**
     * Creates a new instance of the UserStatisticsGrpcClient.
     *
     * @param grpcClient The GrpcClient to use for the UserStatisticsService.
     */
    public UserStatisticsGrpcClient(@NotNull GrpcClient grpcClient) {
        this.grpcClient = grpcClient;
    }

    @Override
    public GrpcCall log() {
        // Sends an Event message; the reply is decoded with ProtoAdapter.EMPTY, so it carries no
        // content to read.
        return grpcClient.newCall(new GrpcMethod<>("/user_statistics.service.v1.UserStatisticsService/Log", Event.ADAPTER, ProtoAdapter.EMPTY));
    }
}
