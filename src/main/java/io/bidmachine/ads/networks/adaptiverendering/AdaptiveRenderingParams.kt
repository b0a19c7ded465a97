/*
 * Converts parts of the Rendering configuration into the rendering model: backgrounds, animation
 * maps by event and ad elements with their layout, alpha and animations. Parts that are unset
 * give null.
 */
package io.bidmachine.ads.networks.adaptiverendering

import coil.network.EmptyNetworkObserver
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AnimationDirectionType
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationParams
import io.bidmachine.rendering.model.AppearanceParams
import io.bidmachine.rendering.model.Background
import io.bidmachine.rendering.model.ElementLayoutParams
import io.bidmachine.util.Utils
import java.util.function.Supplier

object AdaptiveRenderingParams {

    @JvmStatic
    fun createBackground(background: Rendering.Background?): Background? {
        if (background == null || background == Rendering.Background.getDefaultInstance()) return null
        return Background(Utils.parseColorRGBASafely(background.color), background.imageUrl.ifEmpty { null })
    }

    /**
     * Animations with an unknown event are left out; a later animation for the same event wins.
     */
    @JvmStatic
    fun createAnimationMap(animations: List<Rendering.AdaptiveAnimation>?): Map<AnimationEventType, AnimationParams>? {
        if (animations.isNullOrEmpty()) return null
        return animations.mapNotNull { animation ->
            val event = when (animation.event) {
                Rendering.AdaptiveAnimation.Event.EVENT_SHOW -> AnimationEventType.Show
                Rendering.AdaptiveAnimation.Event.EVENT_HIDE -> AnimationEventType.Hide
                else -> return@mapNotNull null
            }
            val type = when (animation.type) {
                Rendering.AdaptiveAnimation.Type.TYPE_FADE -> AnimationParams.Type.Fade.ordinal + 1
                Rendering.AdaptiveAnimation.Type.TYPE_SLIDE -> AnimationParams.Type.Slide.ordinal + 1
                else -> null
            }
            val direction = when (animation.direction) {
                Rendering.AdaptiveAnimation.Direction.DIRECTION_LEFT -> AnimationDirectionType.Left
                Rendering.AdaptiveAnimation.Direction.DIRECTION_RIGHT -> AnimationDirectionType.Right
                Rendering.AdaptiveAnimation.Direction.DIRECTION_TOP -> AnimationDirectionType.Top
                Rendering.AdaptiveAnimation.Direction.DIRECTION_BOTTOM -> AnimationDirectionType.Bottom
                else -> null
            }
            event to AnimationParams(type, direction)
        }.toMap()
    }

    /**
     * An element needs a name; its bound sides keep their int codes (Side ordinal + 1).
     */
    @JvmStatic
    fun createAdElementParams(component: Rendering.Phase.ViewComponent?, observer: EmptyNetworkObserver): AdElementParams? {
        if (component == null || component.name.isEmpty()) return null
        val horizontal = component.horizontalBindValue.takeIf { it in 1..3 }?.let { ElementLayoutParams.Bind(it) }
        val vertical = component.verticalBindValue.takeIf { it in 4..6 }?.let { ElementLayoutParams.Bind(it) }
        val layout = ElementLayoutParams(
            component.offsetX, component.offsetY, component.marginLeft, component.marginRight,
            component.marginTop, component.marginBottom, component.width, component.height,
            leftBind = horizontal?.takeIf { it.side == 1 },
            rightBind = horizontal?.takeIf { it.side == 2 },
            centerXBind = horizontal?.takeIf { it.side == 3 },
            topBind = vertical?.takeIf { it.side == 4 },
            bottomBind = vertical?.takeIf { it.side == 5 },
            centerYBind = vertical?.takeIf { it.side == 6 }
        )
        val appearance = AppearanceParams(if (component.hasAlpha()) component.alpha else null)
        return AdElementParams(component.name, layout, appearance, createAnimationMap(component.animationsList) ?: emptyMap())
    }
}

/**
 * The log line of an orientation the adapter does not map (0: not set, 1: not known).
 */
class `AdaptiveRenderingParamsKt$$ExternalSyntheticLambda5`(private val orientation: Rendering.Orientation, private val job: Int) :
    Supplier<String> {
    override fun get(): String =
        if (job == 0) "Orientation is not set ($orientation)" else "Unknown orientation: $orientation"
}

/**
 * The log line of a cache type the adapter does not map (0: not set, 1: not known).
 */
class `AdaptiveRenderingParamsKt$$ExternalSyntheticLambda1`(private val cacheType: Rendering.CacheType, private val job: Int) :
    Supplier<String> {
    override fun get(): String =
        if (job == 0) "Cache type is not set ($cacheType)" else "Unknown cache type: $cacheType"
}
