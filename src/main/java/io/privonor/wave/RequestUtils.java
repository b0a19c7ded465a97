/*
 * Merges extra entries into a gRPC call's request metadata and returns the same call, so calls can
 * be chained.
 */
package io.privonor.wave;

import com.squareup.wire.GrpcCall;

import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class RequestUtils {
    public static final GrpcCall addRequestMetadata(GrpcCall call, Map map) {
        Map mutableMap = MapsKt.toMutableMap(call.getRequestMetadata());
        // putAll runs after the copy, so entries from map replace existing keys of the same name.
        mutableMap.putAll(MapsKt.toMap(map));
        call.setRequestMetadata(mutableMap);
        return call;
    }
}
