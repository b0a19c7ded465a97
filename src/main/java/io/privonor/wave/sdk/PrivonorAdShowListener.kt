/*
 * Hears a fullscreen ad's show: shown, failed, closed.
 */
package io.privonor.wave.sdk

interface PrivonorAdShowListener {
    fun onShow()

    fun onError(e: Exception)

    fun onClose()
}
