/*
 * Where the app was installed from, as the package manager tells it.
 */
package io.privonor.wave

data class InstallationInfo @JvmOverloads constructor(
    val source: String?,
    val initiator: String? = null,
    val origin: String? = null,
    val initiatorVersion: Int? = null,
)
