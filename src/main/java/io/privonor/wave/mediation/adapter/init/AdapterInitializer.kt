/*
 * Base type that each ad network adapter extends to start its SDK and report the outcome through a
 * listener.
 */
package io.privonor.wave.mediation.adapter.init

import android.content.Context

abstract class AdapterInitializer() {

    /**
     * Delegates to the no-argument constructor; the Int argument is not stored or used.
     */
    constructor(i: Int) : this()

    /**
     * Initializes the ad network SDK with the given configuration.
     *
     * @param context Application context used for any required initialization logic.
     * @param config Configuration object containing required values for the ad network to initialize.
     * @param listener Callback that notifies the SDK when initialization has either succeeded or failed.
     */
    abstract fun initialize(
        context: Context,
        config: AdapterInitializationConfig,
        listener: AdapterInitializationListener
    )
}
