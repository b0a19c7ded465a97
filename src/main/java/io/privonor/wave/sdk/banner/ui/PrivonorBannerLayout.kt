/*
 * Hosts a banner ad inside a FrameLayout, taking its placement id and size from XML attributes or
 * setters and passing load and lifecycle requests to the shared BannerAdController. Every
 * constructor goes through readAttributes, so inflated and code-built views start from the same
 * state. load checks for an activity, a placement id and a size, then hands loadBannerWithLayout
 * to cpuExecutor with this view as the wrapper. The refresh, show, hide and destroy calls all key
 * the controller by placementId and do nothing while it is null.
 */
package io.privonor.wave.sdk.banner.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import io.privonor.wave.AdException
import io.privonor.wave.AppContainer
import io.privonor.wave.BannerAdController
import io.privonor.wave.R.styleable
import io.privonor.wave.sdk.PrivonorBannerConfig
import io.privonor.wave.sdk.banner.PrivonorBannerAdListener
import io.privonor.wave.sdk.banner.PrivonorBannerSize
import io.privonor.wave.threading.cpuExecutor

class PrivonorBannerLayout : FrameLayout {

    /**
     * Resolved on first use, so constructing the view alone does not reach AppContainer.
     */
    private val bannerAdService: BannerAdController by lazy {
        AppContainer.adRequester.bannerAdController()
    }

    private var placementId: String? = null
    private var bannerSize: PrivonorBannerSize? = null
    /**
     * While true, setBannerPlacementId and setBannerSize leave their fields unchanged.
     */
    private var loaded: Boolean = false

    constructor(context: Context) : super(context) {
        readAttributes(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs, defStyleAttr, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        readAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun readAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyle: Int
    ) {
        // Values come from attrs first, then from the style and theme defaults; with null attrs
        // only those defaults apply.
        val typedArray = context.theme.obtainStyledAttributes(attrs, styleable.PrivonorBannerLayout, defStyleAttr, defStyle)
        try {
            placementId = typedArray.getString(styleable.PrivonorBannerLayout_placementId)

            // Size stays null unless the attribute is present, so load can report it as missing;
            // the fallback MREC.ordinal is 1, which fromStyleableInt maps back to MREC.
            if (typedArray.hasValue(styleable.PrivonorBannerLayout_bannerSize)) {
                val value = typedArray.getInt(styleable.PrivonorBannerLayout_bannerSize, PrivonorBannerSize.MREC.ordinal)
                bannerSize = PrivonorBannerSize.fromStyleableInt(value)
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even when a read throws.
            typedArray.recycle()
        }
    }

    fun setBannerPlacementId(bannerPlacementId: String) {
        if(!loaded) placementId = bannerPlacementId
    }

    fun setBannerSize(bannerSize: PrivonorBannerSize) {
        if(!loaded) this.bannerSize = bannerSize
    }

    @JvmOverloads
    fun load(listener: PrivonorBannerAdListener? = null) {
        // Without an activity in the context chain, load returns without calling the listener.
        val activity = context?.findActivity() ?: return
        if (placementId.isNullOrBlank()) {
            listener?.onBannerAdLoadFailed(
                AdException("Make sure you set the placementId in the xml layout or call setBannerPlacementId(placementId)")
            )
            return
        }
        val size: PrivonorBannerSize? = bannerSize
        if (size == null) {
            listener?.onBannerAdLoadFailed(
                AdException("Make sure you set the bannerSize in the xml layout or call setBannerSize(PrivonorBannerSize)")
            )
            return
        } else {
            val config = PrivonorBannerConfig(bannerSize = size)
            // The id checked above is captured as placement before the block is queued.
            placementId?.let { placement ->
                cpuExecutor {
                    bannerAdService.loadBannerWithLayout(
                        activity = activity,
                        placementId = placement,
                        config = config,
                        layout = this,
                        listener = object : PrivonorBannerAdListener {
                            override fun onBannerAdLoaded() {
                                loaded = true
                                listener?.onBannerAdLoaded()
                            }

                            override fun onBannerAdLoadFailed(error: Exception) {
                                listener?.onBannerAdLoadFailed(error)
                            }

                            override fun onBannerAdShown() {
                                listener?.onBannerAdShown()
                            }

                            override fun onBannerAdDismissed() {
                                listener?.onBannerAdDismissed()
                            }
                        }
                    )
                }
            }
        }
    }

    fun startAutoRefresh() {
        // Maps to unpause; like the other lifecycle calls, this is a no-op until a placement id is
        // set.
        placementId?.let { cpuExecutor { bannerAdService.unpause(it) }}
    }

    fun stopAutoRefresh() {
        placementId?.let { cpuExecutor { bannerAdService.pause(it) }}
    }

    /**
     * Acts only through the controller's resume call; the view's own visibility is not changed
     * here.
     */
    fun show() {
        placementId?.let { cpuExecutor { bannerAdService.resume(it) }}
    }

    /**
     * Marks the placement stale instead of pausing it; visibility is likewise left untouched.
     */
    fun hide() {
        placementId?.let { cpuExecutor { bannerAdService.markStale(it) }}
    }

    fun destroy() {
        // loaded is reset only when a placement id exists, before the controller clears that
        // placement's state.
        placementId?.let {
            loaded = false
            cpuExecutor { bannerAdService.clearState(it) }
        }
    }

    // Unwraps context wrappers until the hosting activity is found.
    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
