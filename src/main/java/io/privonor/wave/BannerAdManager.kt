/*
 * The facade's banners. The facade's load call is a no-op, so no banner of a placement is held
 * here; each control call on a placement without a banner is logged and dropped.
 */
package io.privonor.wave

class BannerAdManager internal constructor() {
    private val banners = mutableSetOf<String>()

    private fun control(action: String, placementId: String) {
        val held = synchronized(banners) { placementId in banners }
        Logger2.info(LogCategory.API, "Banner $action was called", "PlacementId" to placementId, "Loaded" to held)
    }

    fun show(placementId: String) = control("show", placementId)

    fun hide(placementId: String) = control("hide", placementId)

    fun destroy(placementId: String) {
        control("destroy", placementId)
        synchronized(banners) { banners.remove(placementId) }
    }

    fun startAutoRefresh(placementId: String) = control("auto-refresh start", placementId)

    fun stopAutoRefresh(placementId: String) = control("auto-refresh stop", placementId)
}
