/*
 * The element events that animate: showing and hiding.
 */
package io.bidmachine.rendering.model

enum class AnimationEventType {
    Show,
    Hide,
}
