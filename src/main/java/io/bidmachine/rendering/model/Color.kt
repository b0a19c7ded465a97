/*
 * Color changes its behaviour according to the object held in delegate. It can join integers with
 * ", " into a StringBuilder, or compute start and end AnimationValues for ad elements. Each method
 * casts delegate to the type its role needs, so an instance works only through the methods of the
 * role its constructor set up. The flag first is shared by all roles, and its meaning changes from
 * one role to the next. (The roles of other libraries merged into this class, text direction, flag
 * sets, toolbar menus, JSON writing and URL-encoded parameters, are those libraries' own.)
 */
package io.bidmachine.rendering.model

import android.view.View
import androidx.compose.animation.core.`AnimationState$$ExternalSyntheticOutline0`
import io.bidmachine.rendering.internal.animation.AnimationValues
import io.bidmachine.rendering.internal.animation.AnimationProvider
import io.bidmachine.rendering.internal.animation.AnimationEnumMappings
import io.bidmachine.util.dpToPx
import java.io.InputStream
import yads.`g0$$ExternalSyntheticLambda0`

/**
 * Only the methods whose delegate cast matches the stored object can run; the others throw
 * ClassCastException.
 */
open class Color : AnimationProvider {

    constructor(above: Int)

    /**
     * Holds the object for the current role. Every method casts it on each call, so a wrong type
     * fails only when that method is used.
     */
    var delegate: Any? = null

    /**
     * Shared flag whose meaning is explained at each method that reads or writes it.
     */
    var first = false

    constructor(o: Any?, z: Boolean) {
        this.delegate = o
        this.first = true
    }

    constructor(o: Any?) {
        this.delegate = o
    }

    /**
     * Appends each element's integer to the StringBuilder and puts ", " before it unless first is
     * set; the first call clears first. Example: with first true, reads of 3, 7 and 9 produce "3,
     * 7, 9". The stream itself is not read.
     */
    fun read(stream: InputStream, i: Int) {
        val builder = delegate as StringBuilder
        if (first) {
            first = false
        } else {
            builder.append(", ")
        }
        builder.append(i)
    }

    /**
     * Layout hooks for a compact writer: only the item markers and indent change first, while
     * space and unIndent write nothing.
     */
    fun nextItem() {
        first = false
    }

    fun nextItemIfNotFirst() {
        first = false
    }

    fun indent() {
        first = true
    }

    fun space() {}

    fun unIndent() {}

    /// ///////////////////////////////////////////////////////////////////////
    /// AnimationProvider


    fun createDefaultAnimation(view: View): AnimationValues {
        // Keeps the current translation; first decides between fully transparent and the view's
        // current alpha.
        return AnimationValues(
            if (first) 0F else view.alpha,
            view.translationX,
            view.translationY
        )
    }

    /**
     * Case 1 gives the element's resting state: the configured alpha (1 when unset) and its dp
     * offsets converted to pixels. Case 2 takes the configured animation with its direction
     * inverted (Left when unset) and passes it to resolveAnimation. With no animation configured,
     * the direction is null and the default values come back. Any other case returns null.
     */
    override fun createAnimation(view: View, type: AnimationEventType): AnimationValues? {
        val adElementParams = delegate as AdElementParams
        val elementLayoutParams = adElementParams.layoutParams
        return when (AnimationEnumMappings.`$EnumSwitchMapping$0`[type.ordinal]) {
            1 -> {
                val alpha = adElementParams.appearanceParams.alpha ?: 1F
                val context = view.context
                AnimationValues(
                    alpha,
                    context.dpToPx(elementLayoutParams.offsetX),
                    context.dpToPx(elementLayoutParams.offsetY)
                )
            }

            2 -> {
                val animationParams = adElementParams.animations[type]
                val animationType = animationParams?.animationType ?: 0
                val directionType = if (animationParams != null) {
                    (animationParams.direction ?: AnimationDirectionType.Left).inverted()
                } else {
                    null
                }
                resolveAnimation(view, elementLayoutParams, animationType, directionType)
            }

            else -> {
                `g0$$ExternalSyntheticLambda0`.m()
                null
            }
        }
    }

    /**
     * Uses the same case mapping as createAnimation. Case 1 resolves the configured animation with
     * its direction as given, not inverted. Case 2 returns the default values, and other cases
     * return null.
     */
    override fun createEventAnimation(view: View, type: AnimationEventType): AnimationValues? {
        val adElementParams = delegate as AdElementParams
        return when (AnimationEnumMappings.`$EnumSwitchMapping$0`[type.ordinal]) {
            1 -> {
                val animationParams = adElementParams.animations[type]
                val elementLayoutParams = adElementParams.layoutParams
                val animationType = animationParams?.animationType ?: 0
                val directionType = if (animationParams != null) {
                    animationParams.direction ?: AnimationDirectionType.Left
                } else {
                    null
                }
                resolveAnimation(view, elementLayoutParams, animationType, directionType)
            }

            2 -> createDefaultAnimation(view)

            else -> {
                `g0$$ExternalSyntheticLambda0`.m()
                null
            }
        }
    }

    fun resolveAnimation(
        view: View,
        elementLayoutParams: ElementLayoutParams,
        animationType: Int,
        directionType: AnimationDirectionType?
    ): AnimationValues {
        // An animation type of 0 means unset and skips the table lookup. Case 1 fades to alpha 0
        // in place. Anything other than case 2, or a null direction, gives the default values.
        val animationCase = if (animationType == 0) {
            -1
        } else {
            AnimationEnumMappings.`$EnumSwitchMapping$1`[`AnimationState$$ExternalSyntheticOutline0`.ordinal(animationType)]
        }
        if (animationCase == 1) {
            return AnimationValues(0F, view.translationX, view.translationY)
        }
        if (animationCase != 2 || directionType == null) {
            return createDefaultAnimation(view)
        }

        val context = view.context
        val parent = view.parent as? View

        val marginLeft = context.dpToPx(elementLayoutParams.marginLeft)
        val marginRight = context.dpToPx(elementLayoutParams.marginRight)
        val marginTop = context.dpToPx(elementLayoutParams.marginTop)
        val marginBottom = context.dpToPx(elementLayoutParams.marginBottom)

        val elementWidth = context.dpToPx(elementLayoutParams.width)
        val elementHeight = context.dpToPx(elementLayoutParams.height)
        val elementWidthFlag = elementWidth > 0
        val elementHeightFlag = elementHeight > 0
        // The view has to be measured to know its size when no explicit size is set
        if ((!elementWidthFlag || !elementHeightFlag) && (view.measuredWidth == 0 || view.measuredHeight == 0)) {
            // Forces the view to VISIBLE during the measure pass so the parent does not skip it as
            // GONE, then restores its visibility.
            val prevVis = view.visibility
            view.visibility = View.VISIBLE
            // Re-measures the parent at its current measured size. Without a parent nothing is
            // measured and the view's size may stay 0.
            parent?.measure(
                View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.EXACTLY)
            )
            view.visibility = prevVis
        }

        // An explicit positive dp size wins; otherwise the measured size is used.
        val animViewWidth = (if (elementWidthFlag) elementWidth else null)?.toFloat()
            ?: view.measuredWidth.toFloat()
        val animViewHeight = (if (elementHeightFlag) elementHeight else null)?.toFloat()
            ?: view.measuredHeight.toFloat()
        // The offsets stay as the translation when the direction or bound side matches no case
        // below.
        var translationX = context.dpToPx(elementLayoutParams.offsetX)
        var translationY = context.dpToPx(elementLayoutParams.offsetY)

        // Without a parent, the element's own size is used as the parent size.
        val parentWidth = parent?.measuredWidth?.toFloat() ?: animViewWidth
        val parentHeight = parent?.measuredHeight?.toFloat() ?: animViewHeight

        // The first bound side wins, in the order left, right, centre X. A side of 0 means nothing
        // is bound; it maps to -1, so no horizontal case matches.
        val horizontalSide = elementLayoutParams.leftBind?.side
            ?: elementLayoutParams.rightBind?.side
            ?: elementLayoutParams.centerXBind?.side
            ?: 0
        val horizontalCase = if (horizontalSide == 0) {
            -1
        } else {
            AnimationEnumMappings.`$EnumSwitchMapping$2`[`AnimationState$$ExternalSyntheticOutline0`.ordinal(horizontalSide)]
        }
        val verticalSide = elementLayoutParams.topBind?.side
            ?: elementLayoutParams.bottomBind?.side
            ?: elementLayoutParams.centerYBind?.side
            ?: 0
        val verticalCase = if (verticalSide == 0) {
            -1
        } else {
            AnimationEnumMappings.`$EnumSwitchMapping$2`[`AnimationState$$ExternalSyntheticOutline0`.ordinal(verticalSide)]
        }

        // Directions 1 and 2 change only translationX, and 3 and 4 change only translationY, so
        // the other axis keeps its offset. Example: direction 2 with horizontal case 1, a 100 px
        // wide element and a 16 px left margin gives translationX = -100 - 16 = -116.
        val directionCase = AnimationEnumMappings.`$EnumSwitchMapping$3`[directionType.ordinal]
        when (directionCase) {
            1 -> {
                when (horizontalCase) {
                    1 -> translationX = parentWidth - marginLeft
                    2 -> translationX = animViewWidth - marginRight
                    3 -> translationX = (parentWidth + animViewWidth) / 2
                }
            }

            2 -> {
                when (horizontalCase) {
                    1 -> translationX = -animViewWidth - marginLeft
                    2 -> translationX = -parentWidth - marginRight
                    3 -> translationX = -(parentWidth + animViewWidth) / 2
                }
            }
        }
        when (directionCase) {
            3 -> {
                when (verticalCase) {
                    // Example: vertical case 6 with an 800 px parent and a 200 px element gives
                    // translationY = (800 + 200) / 2 = 500.
                    4 -> translationY = parentHeight - marginTop
                    5 -> translationY = animViewHeight - marginBottom
                    6 -> translationY = (parentHeight + animViewHeight) / 2F
                }
            }

            4 -> {
                when (verticalCase) {
                    4 -> translationY = -animViewHeight - marginTop
                    5 -> translationY = -parentHeight + animViewHeight + marginBottom
                    6 -> translationY = -(parentHeight + animViewHeight) / 2F
                }
            }
        }

        // Alpha stays at the view's current value; only the translation is computed.
        return AnimationValues(
            view.alpha,
            translationX,
            translationY
        )
    }
}
