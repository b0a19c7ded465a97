/*
 * Stand-in for a merged helper class under an image library's name (foreign name, kind d; that
 * library is not on the class path), with the member com.moloco.sdk's native ad UI calls:
 * padding_3ABfNKs(modifier, dp), Compose's padding on all sides, callable from Java.
 */
package coil.util

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object _Bitmaps {
    @JvmStatic
    fun padding_3ABfNKs(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
}
