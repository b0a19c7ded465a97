/*
 * gRPC client of the user-statistics service (UserStatisticsGrpcClient is the one in use).
 */
package io.privonor.wave

import com.squareup.wire.GrpcCall
import io.privonor.wave.api.user_statistics.service.v1.Event

interface UserStatisticsClient {
    fun log(): GrpcCall<Event, Unit>
}
