/*
 * Shows a VAST ad's companion: what its renderer gives, filling the given space.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
fun CompanionAdContent(renderer: Any?, onClick: Any?, onError: Any?, modifier: Modifier) {
    Box(modifier.testTag("companion_ad")) { Text(renderer.toString()) }
}
