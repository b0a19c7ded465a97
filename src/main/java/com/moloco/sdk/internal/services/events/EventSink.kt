/*
 * Where tracked events go; the pipeline is set once the sink is made.
 */
package com.moloco.sdk.internal.services.events

class EventSink {
    var pipeline: EventPipeline? = null
}
