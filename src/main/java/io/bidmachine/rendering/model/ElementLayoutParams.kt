/*
 * Where an element sits, in dp: offsets, margins and size (0 for the measured size), and the sides
 * it is bound to, each an int code (Side ordinal + 1).
 */
package io.bidmachine.rendering.model

data class ElementLayoutParams(
    val offsetX: Float = 0F,
    val offsetY: Float = 0F,
    val marginLeft: Float = 0F,
    val marginRight: Float = 0F,
    val marginTop: Float = 0F,
    val marginBottom: Float = 0F,
    val width: Float = 0F,
    val height: Float = 0F,
    val leftBind: Bind? = null,
    val rightBind: Bind? = null,
    val centerXBind: Bind? = null,
    val topBind: Bind? = null,
    val bottomBind: Bind? = null,
    val centerYBind: Bind? = null
) {

    data class Bind(val side: Int)

    enum class Side {
        Left,
        Right,
        CenterX,
        Top,
        Bottom,
        CenterY,
    }
}
