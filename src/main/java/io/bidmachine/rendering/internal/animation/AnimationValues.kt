/*
 * The values an element animates between: its alpha and its translation in pixels.
 */
package io.bidmachine.rendering.internal.animation

data class AnimationValues(val alpha: Float, val translationX: Float, val translationY: Float)
