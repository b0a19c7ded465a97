/*
 * Base of the analytics event sources; the core resets them with the application context. A
 * ListenerProvider hands a source the listener it passes its events on to.
 */
package io.bidmachine.analytics.internal.source

import android.content.Context
import io.bidmachine.analytics.internal.listener.EventListener

abstract class AbstractEventSource {

    abstract fun reset(applicationContext: Context)

    fun interface ListenerProvider {

        @Throws(ClassNotFoundException::class)
        fun provide(): EventListener?
    }
}
