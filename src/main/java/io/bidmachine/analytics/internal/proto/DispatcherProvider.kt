/*
 * Supplies coroutine dispatchers from provider functions. Each dispatcher is resolved lazily on
 * first access, so a provider runs at most once per instance. getInstance returns one shared
 * instance wired to the standard Main, IO and Default dispatchers, and other instances can be
 * built from any provider functions.
 */
package io.bidmachine.analytics.internal.proto

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class DispatcherProvider(mainProvider: () -> CoroutineDispatcher,
                                  ioProvider: () -> CoroutineDispatcher,
                                  defaultProvider: () -> CoroutineDispatcher) {

    private val mainDispatcher: CoroutineDispatcher by lazy(mainProvider)
    val ioDispatcher: CoroutineDispatcher by lazy(ioProvider)
    val defaultDispatcher: CoroutineDispatcher by lazy(defaultProvider)


    private object MainDispatcherFactory : Function0<CoroutineDispatcher> {
        override fun invoke(): CoroutineDispatcher = Dispatchers.Main
    }

    private object IoDispatcherFactory : Function0<CoroutineDispatcher> {
        override fun invoke(): CoroutineDispatcher = Dispatchers.IO
    }

    private object DefaultDispatcherFactory : Function0<CoroutineDispatcher> {
        override fun invoke(): CoroutineDispatcher = Dispatchers.Default
    }

    companion object {
        /**
         * Created once when the companion is initialized, and every getInstance call returns this
         * same object.
         */
        private val DEFAULT = DispatcherProvider(
            MainDispatcherFactory, IoDispatcherFactory, DefaultDispatcherFactory
        )

        fun getInstance(): DispatcherProvider = DEFAULT
    }
}
