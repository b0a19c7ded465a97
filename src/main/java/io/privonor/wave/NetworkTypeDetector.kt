/*
 * Answers whether the device's active network has internet transport (Wi-Fi, cellular, ethernet
 * or VPN), as the connectivity service reports it.
 */
package io.privonor.wave

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkTypeDetector {
    fun hasInternetTransport(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return listOf(
            NetworkCapabilities.TRANSPORT_WIFI,
            NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_ETHERNET,
            NetworkCapabilities.TRANSPORT_VPN
        ).any { capabilities.hasTransport(it) }
    }
}
