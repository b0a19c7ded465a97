/*
 * When a package was first installed and last updated.
 */
package io.privonor.wave

data class AdInfo(val firstInstallTime: Long, val lastUpdateTime: Long)
