/*
 * An element's animation for one event: its type as an int code (Type ordinal + 1, 0 for none) and
 * its direction.
 */
package io.bidmachine.rendering.model

data class AnimationParams(val animationType: Int?, val direction: AnimationDirectionType?) {

    enum class Type {
        Fade,
        Slide,
    }
}
