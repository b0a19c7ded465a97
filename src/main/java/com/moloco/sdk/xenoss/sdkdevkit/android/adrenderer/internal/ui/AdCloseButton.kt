/*
 * The close button an ad screen shows, and how many seconds it waits before it can be used.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

class AdCloseButton(val delaySeconds: Int = 0)
