/*
 * Base of the analytics readers: the core assigns a config, then starts and stops the reader with
 * the application context. source names the reader in the events it reports.
 */
package io.bidmachine.analytics.internal.core

import android.content.Context

abstract class BaseReader<T> {

    open val source: String
        get() = javaClass.name

    abstract fun assignConfig(config: T)

    abstract fun onStart(context: Context)

    abstract fun onStop(context: Context)
}
