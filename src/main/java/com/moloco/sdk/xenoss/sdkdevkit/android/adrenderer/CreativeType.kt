/*
 * The kind of creative an ad's markup holds.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

enum class CreativeType {
    VAST,
    MRAID,
    STATIC
}
