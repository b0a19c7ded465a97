/*
 * An ad failure with a message and an optional cause; other SDK failures extend it.
 */
package io.privonor.wave

open class AdException(message: String, cause: Throwable? = null) : Exception(message, cause)
