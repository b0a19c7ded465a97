/*
 * Stand-in for a merged helper class under an image library's name (foreign name; that
 * library is not on the class path), with the members its callers use: the ad SDK's pending
 * fullscreen ad `a`, handed from the adapter to the activity that shows it, and com.moloco.sdk's
 * padding_3ABfNKs(modifier, dp), Compose's padding on all sides, callable from Java.
 */
package coil.util

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object _Bitmaps {
    @JvmField @Volatile var a: Any? = null

    @JvmStatic
    fun padding_3ABfNKs(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
}
