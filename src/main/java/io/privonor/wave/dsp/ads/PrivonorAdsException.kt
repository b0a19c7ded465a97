/*
 * Base exception of the SDK: the description doubles as the message, and toString is final, so
 * every subclass prints in the same shape.
 */
package io.privonor.wave.dsp.ads

public open class PrivonorAdsException internal constructor(
    public val codeNumber: Int,
    public val code: String,
    public val description: String,
    cause: Throwable? = null,
) : Exception(description, cause) {
    private val className: String
        get() {
            val name = this::class.java.name
            // Only the package is cut off, so a nested subclass prints as, for example,
            // PrivonorAdsAdDisplayFailureException$ShowError.
            val i = name.lastIndexOf(".")
            return if (i > 0) name.substring(i + 1) else name
        }

    final override fun toString(): String =
        "$className { $description${cause?.let { " ${it.message}." } ?: ""} code: $code($codeNumber) }"
}
