/*
 * An error the SDK hands to the app's listeners (for example "Not initialized").
 */
package io.privonor.wave

open class AdException(message: String, cause: Throwable? = null) : Exception(message, cause)
