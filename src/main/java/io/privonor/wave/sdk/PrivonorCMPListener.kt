/*
 * Told when the (retired) consent screen flow is finished.
 */
package io.privonor.wave.sdk

fun interface PrivonorCMPListener {
    fun onFinished()
}
