/*
 * Told once the SDK has started (on the UI thread).
 */
package io.privonor.wave.sdk

fun interface PrivonorInitializationListener {
    fun onInitializationCompleted()
}
