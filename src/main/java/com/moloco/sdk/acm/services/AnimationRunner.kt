/*
 * Two of the SDK's services under one name, told apart by state: as the application lifecycle
 * tracker, state is the "observing" flag and lifecycle/lifecycleObserver the process lifecycle
 * and its observer; as the media manager's animation runner, state maps each running
 * animation's key to its state.
 */
package com.moloco.sdk.acm.services

import androidx.lifecycle.Lifecycle
import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.services.ClientBridge
import io.ktor.client.HttpClient
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class AnimationRunner private constructor(val state: Any, val lifecycle: Any?, val lifecycleObserver: Any?) {

    constructor(bridge: ClientBridge, errorReporter: ErrorReporter, httpClient: HttpClient) :
        this(ConcurrentHashMap<Any, Any>(), null, null)

    constructor(lifecycle: Lifecycle, lifecycleObserver: ApplicationLifecycleObserver) :
        this(AtomicBoolean(false), lifecycle, lifecycleObserver)
}
