/*
 * The plain (non-composable) parts of the control button: the tap modifier and the icon tint,
 * built here because their Compose APIs take inline value classes that Java cannot pass.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

object ControlButtonModifiers {
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Unit): Modifier =
        modifier.clickable(enabled = enabled, onClick = onClick)

    @JvmStatic
    fun tint(packedColor: Long): ColorFilter = ColorFilter.tint(Color(packedColor.toULong()))
}
