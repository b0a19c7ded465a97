/*
 * How many networks the device has up at the moment.
 */
package io.privonor.wave

import android.content.Context
import android.net.ConnectivityManager

internal object NetworkStatus {
    fun count(): Int = try {
        (AppContainer.appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).allNetworks.size
    } catch (e: Exception) {
        0
    }
}
