/*
 * A parsed VAST ad, as the native ad parser keeps it while resolving a video asset.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

class VastAd
