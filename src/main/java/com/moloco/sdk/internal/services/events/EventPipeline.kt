/*
 * How tracked events travel from the sink to the server.
 */
package com.moloco.sdk.internal.services.events

enum class EventPipeline {
    DEFAULT
}
