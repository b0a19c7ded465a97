/*
 * Hears the end of AdManager.loadAd: onLoaded once the ad is registered and can be shown,
 * onLoadFailed with the wrapped cause otherwise.
 */
package io.privonor.wave

interface AdCallback {
    fun onLoaded()

    fun onLoadFailed(exception: AdLoadException)
}
