/*
 * The application context, as the event reporting and renderers reach the device through it.
 */
package com.moloco.sdk.internal.services

import android.content.Context

class DeviceContext(val context: Context)
