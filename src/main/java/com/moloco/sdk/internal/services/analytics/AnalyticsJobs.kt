/*
 * Jobs launched for an ad load: Block with id 2 loads a VAST ad within the timeout (throwing
 * TimeoutCancellationException when it runs out).
 */
package com.moloco.sdk.internal.services.analytics

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastAdLoader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class AnalyticsJobs {
    class Block(
        val timeoutMillis: Long,
        val loader: VastAdLoader,
        completion: Continuation<Any?>?,
        val id: Int,
    ) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? = when (id) {
            2 -> withTimeout(timeoutMillis) { withContext(Dispatchers.IO) { loader.load() } }
            else -> throw UnsupportedOperationException("no block $id")
        }
    }
}
