/*
 * Data holder pairing the Mintegral app id with its app key.
 */
package io.privonor.wave.sdk.adapter

data class MintegralAdapterInfo(val appId: String, val appKey: String)
