/*
 * Gives the values an element's animation for an event ends at (createAnimation) and starts from
 * (createEventAnimation); null when the event has no animation.
 */
package io.bidmachine.rendering.internal.animation

import android.view.View
import io.bidmachine.rendering.model.AnimationEventType

interface AnimationProvider {

    fun createAnimation(view: View, type: AnimationEventType): AnimationValues?

    fun createEventAnimation(view: View, type: AnimationEventType): AnimationValues?
}
