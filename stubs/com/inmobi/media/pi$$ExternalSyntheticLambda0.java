/*
 * Stand-in for a merged synthetic lambda class of another library (foreign name), as the
 * com.moloco.sdk holders use it: the factory of a process-wide lazy. Id 12 builds the ACM
 * module's HTTP client (ktor, engine found on the class path). Ids 13 (the ACM service) and 16
 * (the ORTB instance) build classes that are not in the tree, so reading those lazies fails.
 */
package com.inmobi.media;

import io.ktor.client.HttpClientJvmKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class pi$$ExternalSyntheticLambda0 implements Function0<Object> {
    private final int id;

    public pi$$ExternalSyntheticLambda0(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        if (id == 12) {
            return HttpClientJvmKt.HttpClient(config -> Unit.INSTANCE);
        }
        throw new UnsupportedOperationException("factory " + id + " builds a class not in the tree");
    }
}
