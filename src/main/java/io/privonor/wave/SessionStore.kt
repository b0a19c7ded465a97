/*
 * gRPC client of the SDK's config service: each newCall is one unexecuted call of its GetConfig
 * method, which ConfigManager fills with headers and sends.
 */
package io.privonor.wave

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.GrpcMethod
import io.privonor.wave.api.config.service.v1.Config
import io.privonor.wave.api.config.service.v1.ConfigRequest

internal class SessionStore(private val grpcClient: GrpcClient) {
    fun newCall(): GrpcCall<ConfigRequest, Config> = grpcClient.newCall(
        GrpcMethod("/config.service.v1.ConfigService/GetConfig", ConfigRequest.ADAPTER, Config.ADAPTER)
    )
}
