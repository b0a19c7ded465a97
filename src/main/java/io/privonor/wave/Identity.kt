/*
 * Lazily reads the SDK hash and publisher id from manifest metadata, each once on first access.
 */
package io.privonor.wave

internal class Identity(private val settings: ManifestMetadataReader) {
    val sdkHash by lazy {
        settings.getString("io.privonor.wave.sdk.hash")
    }
    val publisherId by lazy {
        settings.getString("io.privonor.wave.publisher.id")
    }
}
