/*
 * The screen orientation a fullscreen ad is shown in.
 */
package io.bidmachine.rendering.model

enum class Orientation {
    Portrait,
    Landscape,
}
