/*
 * The direction an element slides in; inverted gives the one it slides out in.
 */
package io.bidmachine.rendering.model

enum class AnimationDirectionType {
    Left,
    Right,
    Top,
    Bottom;

    fun inverted(): AnimationDirectionType = when (this) {
        Left -> Right
        Right -> Left
        Top -> Bottom
        Bottom -> Top
    }
}
