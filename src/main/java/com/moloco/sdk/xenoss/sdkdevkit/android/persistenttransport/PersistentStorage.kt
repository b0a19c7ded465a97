/*
 * The storage behind the persistent transport, in the app's context.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import android.content.Context

class PersistentStorage(val context: Context)
