/*
 * The impression loader of LoggerService's LA network, the counterpart of ImpressionDataTracker for
 * a second ad network's SDK. The names of that SDK's classes and methods it would hook are not in
 * this tree (they are hidden like ImpressionDataTracker's, and their encoded form is missing), so
 * its target class name is left empty: loadIfAvailable never finds it, and no LA impression is
 * ever reported.
 */
package io.privonor.wave

class LaImpressionDataTracker : UrlCheckedLoader("") {
    /**
     * Only reached if the target class were found; without the hook names there is nothing to
     * register, which is reported as an error.
     */
    override fun load(listener: Listener) {
        listener.onError(IllegalStateException("LA impression hook is not available"))
    }

    companion object {}
}
