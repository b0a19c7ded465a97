/*
 * Keeps one banner container per placement ID in an activity and moves banner views into it.
 * placeBanner finds or creates the container and sets its gravity from the configured position. It
 * then clears the container and hands over to attachView for sizing. registerBanner lets a caller
 * supply its own PrivonorBannerLayout instead. hideBanner, showBanner and removeBanner only change or
 * drop the entry in the shared map, and every public call posts its work through uiExecutor, so
 * the map and the views are touched only there.
 */
package io.privonor.wave

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.privonor.wave.sdk.PrivonorBannerConfig
import io.privonor.wave.sdk.banner.PrivonorBannerPosition
import io.privonor.wave.sdk.banner.PrivonorBannerSize
import io.privonor.wave.sdk.banner.ui.PrivonorBannerLayout
import io.privonor.wave.threading.uiExecutor
import kotlin.math.min

/**
 * Manages the lifecycle and layout of banner views within an activity.
 *
 * This class handles:
 * - Placement and configuration of banner containers based on size and position
 * - Capping the banner width to the screen width
 * - View removal and visibility management
 * - Registration of custom banner views
 *
 * The manager runs all layout work on the UI thread and uses a map to track
 * banner containers by their placement IDs.
 */
class BannerViewManager {

    // Map to hold banner containers indexed by their unique placement IDs
    private val layouts: MutableMap<String, FrameLayout> = mutableMapOf()

    /**
     * Moves a view into the given container.
     *
     * This method:
     * 1. Removes the view from its current parent (if any)
     * 2. Adds the view to the container, sized to the banner size (width capped
     *    at the screen width) and centered horizontally
     * 3. Makes the container and the view visible
     *
     * Must be called on the UI thread.
     */
    private fun attachView(
        view: View,
        layout: FrameLayout,
        targetSize: PrivonorBannerSize
    ) {
        (view.parent as? ViewGroup)?.removeView(view)
        // addView would throw for a view that still has a parent, which is why the detach above
        // comes first. The width converted by dpToPx is the smaller of the banner width and
        // getScreenRectF().width(): a 728-wide banner with a screen width of 360 gets 360, while a
        // 320-wide one keeps 320. The height is used as given.
        layout.addView(
            view, FrameLayout.LayoutParams(
                min(targetSize.width.toFloat(), getScreenRectF().width()).dpToPx(),
                targetSize.height.toFloat().dpToPx(),
                Gravity.CENTER_HORIZONTAL
            )
        )
        // Both are set visible so that placing a banner shows it again, even if hideBanner left
        // the container INVISIBLE or the reused view was hidden.
        layout.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
    }

    /**
     * Removes a banner container by its placement ID and cleans up its views.
     *
     * This method:
     * 1. Removes the layout from the tracking map
     * 2. Removes all child views from the layout
     * 3. Hides the layout container
     *
     * @param placementId The unique identifier of the banner to remove
     */
    fun removeBanner(placementId: String) {
        // Once the entry is gone, hideBanner and showBanner ignore this ID and the next
        // placeBanner builds and adds a new container; an unknown ID does nothing here.
        uiExecutor {
            val layout = layouts.remove(placementId)
            layout?.removeAllViews()
            layout?.visibility = View.GONE
            if (layout !is PrivonorBannerLayout) (layout?.parent as? ViewGroup)?.removeView(layout)
        }
    }

    /**
     * Hides a banner without removing it from memory.
     * The banner can be shown again later using [showBanner].
     *
     * @param placementId The unique identifier of the banner to hide
     */
    fun hideBanner(placementId: String) {
        uiExecutor {
            // INVISIBLE keeps the container's views and its space in the layout, unlike the GONE
            // used by removeBanner; unknown IDs are ignored.
            layouts[placementId]?.visibility = View.INVISIBLE
        }
    }

    /**
     * Makes a previously hidden banner visible again.
     *
     * @param placementId The unique identifier of the banner to show
     */
    fun showBanner(placementId: String) {
        uiExecutor {
            // Only the container changes; the banner view keeps the visibility attachView gave it.
            layouts[placementId]?.visibility = View.VISIBLE
        }
    }

    /**
     * Places a banner view in the appropriate container with correct sizing and positioning.
     *
     * If no container exists for the placement yet, a new one is created and added
     * to the activity. Unless the container is an [PrivonorBannerLayout], its gravity is
     * set from the configured banner position. The container's previous content is
     * then replaced by the banner view.
     *
     * @param placementId Unique identifier for this banner placement
     * @param activity The activity to place the banner in
     * @param view The banner view to display
     * @param config Configuration containing size and position information
     */
    fun placeBanner(
        placementId: String,
        activity: Activity,
        view: View,
        config: PrivonorBannerConfig
    ) {
        uiExecutor {
            var layout = layouts[placementId]

            if (layout == null) {
                layout = createContainer(activity)
                layouts[placementId] = layout
            }

            // Containers supplied through registerBanner keep their own layout params. Only
            // containers made by createContainer get wrap-content size with TOP or BOTTOM gravity,
            // which replaces the gravity-less params they were added with.
            if (layout !is PrivonorBannerLayout) {
                layout.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    toGravity(config.bannerPosition)
                )
            }

            // Clears any banner placed earlier for this ID, since a FrameLayout would otherwise
            // stack the new view on top of the old one.
            layout.removeAllViews()
            attachView(view, layout, config.bannerSize)
        }
    }

    /**
     * Registers a custom banner layout without creating a new container.
     *
     * Does nothing if a layout is already registered for the placement.
     *
     * @param placementId Unique identifier for this banner placement
     * @param bannerLayout The custom banner layout to register
     */
    fun registerBanner(placementId: String, bannerLayout: PrivonorBannerLayout) {
        uiExecutor {
            // An entry made earlier, by either this method or placeBanner, wins; to swap in
            // another layout, removeBanner must run first.
            if (layouts.containsKey(placementId))
                return@uiExecutor

            layouts[placementId] = bannerLayout
        }
    }

    /**
     * Creates a new transparent banner container and adds it to the activity.
     *
     * The container:
     * - Has a transparent background
     * - Uses wrap-content sizing
     *
     * @param activity The activity to add the container to
     * @return The newly created banner container
     */
    private fun createContainer(activity: Activity): FrameLayout {
        val layout = FrameLayout(activity)
        layout.setBackgroundColor(Color.TRANSPARENT)
        // addContentView puts the container on top of the activity's existing content rather than
        // replacing it.
        activity.addContentView(
            layout,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return layout
    }

    /**
     * Converts banner position enum to view gravity constant.
     *
     * Maps:
     * - TOP → [Gravity.TOP], centered horizontally
     * - BOTTOM → [Gravity.BOTTOM], centered horizontally
     */
    private fun toGravity(position: PrivonorBannerPosition) = when (position) {
        // The when is an expression over the enum, so adding an PrivonorBannerPosition value stops
        // this from compiling until the new value is mapped.
        PrivonorBannerPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
        PrivonorBannerPosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }
}
