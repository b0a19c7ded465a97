/*
 * How an element looks at rest: its alpha (1 when unset).
 */
package io.bidmachine.rendering.model

data class AppearanceParams(val alpha: Float? = null)
