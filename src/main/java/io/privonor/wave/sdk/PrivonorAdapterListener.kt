/*
 * Callback for when an adapter finishes; exception defaults to null.
 */
package io.privonor.wave.sdk

interface PrivonorAdapterListener {

    fun onComplete(exception: Exception? = null)
}
