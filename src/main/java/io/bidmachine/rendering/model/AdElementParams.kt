/*
 * One element of an ad phase (an ad view or a control): its name, layout, appearance and
 * animations by event.
 */
package io.bidmachine.rendering.model

data class AdElementParams(
    val name: String,
    val layoutParams: ElementLayoutParams,
    val appearanceParams: AppearanceParams,
    val animations: Map<AnimationEventType, AnimationParams>
)
