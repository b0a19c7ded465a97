/*
 * Assembles event tracking from cached parts. The preferences feed ProviderDependencies, which,
 * together with a KeyValueStore, forms the MrefProvider, and the sink gets the default pipeline.
 * provideEventTracker combines these parts with services from AppServicesLocator, TransportLocator
 * and RendererLocator.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.acm.db.KeyValueStore
import com.moloco.sdk.internal.services.ServerProvider
import com.moloco.sdk.internal.services.events.EventPipeline
import com.moloco.sdk.internal.services.events.EventSink
import com.moloco.sdk.internal.services.events.EventTracker
import com.moloco.sdk.internal.services.usertracker.MrefProvider
import com.moloco.sdk.internal.services.usertracker.ProviderDependencies

object EventLocator {
    val userTrackerLazy = lazy {
        val prefs = PreferencesLocator.preferencesLazy.value
        ProviderDependencies(prefs)
    }

    internal val eventTrackerLazy = lazy {
        // The KeyValueStore is created only inside this lazy, so it is made once and shared by
        // every tracker.
        val storage = KeyValueStore()
        val userTracker = userTrackerLazy.value
        MrefProvider(storage, userTracker)
    }

    /**
     * The pipeline is set inside apply before the lazy stores the sink, so no reader ever sees a
     * sink without a pipeline.
     */
    val eventSinkLazy = lazy { EventSink().apply { this.pipeline = EventPipeline.DEFAULT } }

    // Dependency access
    fun provideEventTracker(): EventTracker {
        // Builds a new EventTracker on every call; only its arguments are cached. The first call
        // forces all of them to be built, and the trackerLazy cast throws if that value is not a
        // ServerProvider.
        return EventTracker(
            AppServicesLocator.provideAppService(),
            TransportLocator.activityLazy.value,
            AppServicesLocator.provideNetworkService(),
            AppServicesLocator.trackerLazy.value as ServerProvider,
            eventTrackerLazy.value,
            RendererLocator.eventsLazy.value,
            RendererLocator.protoLazy.value,
            eventSinkLazy.value
        )
    }
}
