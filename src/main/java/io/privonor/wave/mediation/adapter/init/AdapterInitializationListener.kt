/*
 * Receives the outcome of an ad network's initialization: its registry of adapters, or the failure.
 */
package io.privonor.wave.mediation.adapter.init

interface AdapterInitializationListener {
    fun onSuccess(registry: AdapterRegistry)

    fun onFailure(exception: AdapterInitializationException)
}
