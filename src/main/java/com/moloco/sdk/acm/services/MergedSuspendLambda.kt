/*
 * The per-event step of the SDK's collectors, id picking the step. Id 7 takes one impression-level
 * revenue event of the ILRD service (target) and logs it.
 */
package com.moloco.sdk.acm.services

import com.moloco.sdk.internal.MolocoLogger
import kotlin.coroutines.Continuation

class MergedSuspendLambda(
    val target: Any?,
    val completion: Continuation<Any?>?,
    val id: Int,
) : Function2<Any?, Continuation<Unit>, Any?> {
    override fun invoke(event: Any?, continuation: Continuation<Unit>): Any? {
        when (id) {
            7 -> MolocoLogger.debug("IlrdService", "ILRD event: $event")
            else -> throw UnsupportedOperationException("no step $id")
        }
        return Unit
    }
}
