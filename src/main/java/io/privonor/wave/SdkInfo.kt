/*
 * The SDK's root log tag, under which the tags of its parts (such as its file store) stand.
 */
package io.privonor.wave

internal object SdkInfo {
    private val root = QualifiedName("PrivonorWave")

    fun tags(): QualifiedName = root
}
