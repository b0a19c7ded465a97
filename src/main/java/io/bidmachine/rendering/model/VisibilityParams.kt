/*
 * When an ad counts as visible: the share of its pixels on screen, and whether window focus and
 * overlapping views are ignored.
 */
package io.bidmachine.rendering.model

data class VisibilityParams(val pixelThreshold: Float, val ignoreWindowFocus: Boolean, val ignoreOverlap: Boolean)
