/*
 * An empty, transparent view that stands where the video player was asked for a custom view but
 * was given none, so the player's layering stays the same.
 */
package io.privonor.wave

import android.content.Context
import android.view.View

class PlaceholderView(context: Context) : View(context)
