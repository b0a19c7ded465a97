/*
 * Describes the device the SDK's requests come from, from the system's build properties.
 */
package com.moloco.sdk.internal.services

import android.os.Build

class NetworkService {

    fun getDeviceInfo(): DeviceInfo = DeviceInfo(Build.MANUFACTURER, Build.MODEL, Build.HARDWARE)
}
