/*
 * The background of an ad or phase: a colour (ARGB, null when unset) and an image URL.
 */
package io.bidmachine.rendering.model

data class Background(val color: Int?, val imageUrl: String?)
