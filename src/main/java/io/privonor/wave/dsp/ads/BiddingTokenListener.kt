/*
 * Receives a bid token for the mediation host's auction; an empty token means none could be made
 * (the SDK is not initialized, or generation failed).
 */
package io.privonor.wave.dsp.ads

fun interface BiddingTokenListener {
    fun onTokenReady(token: String)
}
