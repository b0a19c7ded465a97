/*
 * The SDK's HTTP client defaults: user agent, timeouts, retries and the app, device and SDK
 * info headers on every request (ClientConfigAction's chain).
 */
package com.moloco.sdk.internal.http

import com.moloco.sdk.internal.services.AppInfo
import com.moloco.sdk.internal.services.DeviceInfo
import io.ktor.client.HttpClientConfig

fun HttpClientConfig<*>.configureDefaults(appInfo: AppInfo, deviceInfo: DeviceInfo) {
    ClientConfigAction(appInfo, deviceInfo, 0).invoke(this)
}
