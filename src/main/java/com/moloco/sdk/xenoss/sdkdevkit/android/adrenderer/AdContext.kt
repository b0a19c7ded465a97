/*
 * What a rendered ad runs in: the ad's placement, passed down to the views that show it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

class AdContext
