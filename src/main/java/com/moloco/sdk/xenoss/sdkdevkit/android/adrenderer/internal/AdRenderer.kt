/*
 * Renders ads in the given context; the locator makes one per ad.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context

class AdRenderer(val context: Context)
