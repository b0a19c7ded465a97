/*
 * Tracks the SDK's events, from the app, client, device, server, user id, session and codec
 * parts the locators assemble.
 */
package com.moloco.sdk.internal.services.events

import com.moloco.sdk.internal.services.AppService
import com.moloco.sdk.internal.services.ClientServices
import com.moloco.sdk.internal.services.DeviceContext
import com.moloco.sdk.internal.services.NetworkService
import com.moloco.sdk.internal.services.ServerProvider
import com.moloco.sdk.internal.services.proto.ProtoCodec
import com.moloco.sdk.internal.services.usertracker.MrefProvider

class EventTracker internal constructor(
    val appService: AppService,
    val clientServices: ClientServices,
    val networkService: NetworkService,
    val serverProvider: ServerProvider,
    internal val mrefProvider: MrefProvider,
    val deviceContext: DeviceContext,
    val protoCodec: ProtoCodec,
    val eventSink: EventSink,
)
