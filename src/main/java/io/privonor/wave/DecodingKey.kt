/*
 * The key that ImpressionDataTracker's hidden reflection names are decoded with. The key material
 * is not in the app's source, so it is empty here and nothing is decoded: StringTransformer cannot
 * repeat an empty key, and the tracker stops at its first name.
 */
package io.privonor.wave

internal object DecodingKey {
    fun bytes(): ByteArray = ByteArray(0)
}
