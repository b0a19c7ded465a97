/*
 * The client-side services events are reported with: the application context and the device
 * description.
 */
package com.moloco.sdk.internal.services

import android.content.Context

class ClientServices(val context: Context, val networkService: NetworkService)
