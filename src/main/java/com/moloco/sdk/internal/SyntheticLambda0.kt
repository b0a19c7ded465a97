/*
 * The factories of the service locators' lazies: id picks what is built. Ids whose value nothing
 * in the SDK reads build nothing and give Unit.
 */
package com.moloco.sdk.internal

import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.services.AppService
import com.moloco.sdk.internal.services.ClientBridge
import com.moloco.sdk.internal.services.NetworkService
import com.moloco.sdk.internal.services.ServerProvider
import com.moloco.sdk.internal.services.Services
import io.ktor.util.ContextPlatform

class SyntheticLambda0(val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        14 -> Services()
        15 -> ErrorReporter()
        19 -> AppService(ContextPlatform.a(null))
        20 -> NetworkService()
        22 -> ServerProvider()
        23 -> ClientBridge()
        else -> Unit
    }
}
