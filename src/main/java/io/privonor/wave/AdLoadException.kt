/*
 * A failure to load a fullscreen ad (VAST parse, MRAID set-up); it wraps the cause and takes its
 * message.
 */
package io.privonor.wave

class AdLoadException(cause: Throwable) : AdException(cause.message ?: cause.toString(), cause)
