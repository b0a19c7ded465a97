/*
 * The theme every ad screen is drawn in.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun AdTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
