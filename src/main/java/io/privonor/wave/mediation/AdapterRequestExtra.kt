/*
 * Pairs a network's bid token with its app id for one ad request.
 */
package io.privonor.wave.mediation

data class AdapterRequestExtra(val bidToken: String, val appId: String)
