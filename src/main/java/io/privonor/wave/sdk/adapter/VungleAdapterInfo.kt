package io.privonor.wave.sdk.adapter

/**
 * @property appId The Vungle App Id.
 * @property publisherAccountId The Vungle publisher id, may be null.
 */
data class VungleAdapterInfo(
    var appId: String,
    var publisherAccountId: String? = null
)
