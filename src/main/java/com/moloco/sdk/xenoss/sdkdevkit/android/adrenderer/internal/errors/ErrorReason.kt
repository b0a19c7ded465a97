/*
 * Why an ad could not be parsed, loaded or shown: a short description of the cause.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

open class ErrorReason(val description: String)
