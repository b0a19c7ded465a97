/*
 * Hosts a fullscreen ad whose id and format arrive as intent extras, picks an MRAID or VAST
 * presenter for that format and wires it to a shared view model. onCreate must read the extras
 * before anything touches the lazy view model or presenter, because both are built from adId and
 * viewType. The view model drives the screen through observed streams: ad data fills the layout,
 * URL requests open links, and close or unavailable signals finish the activity. Lifecycle
 * callbacks and an info bottom sheet pause and resume the view model's delay scheduler and VAST
 * playback. While the sheet is open, its own listeners take over that job.
 */
package io.privonor.wave.dsp.domain.fullscreen.show.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.safedk.android.utils.Logger
import io.privonor.wave.AdException
import io.privonor.wave.AdViewBinding
import io.privonor.wave.AdViewModelFactory
import io.privonor.wave.AnalyticsKey
import io.privonor.wave.BaseOrientationActivity
import io.privonor.wave.BottomSheetBinding
import io.privonor.wave.FullscreenAdController
import io.privonor.wave.FullscreenAdViewModel
import io.privonor.wave.FullscreenShowPresenter
import io.privonor.wave.Logger2
import io.privonor.wave.MainViewState
import io.privonor.wave.NativeAdRenderer
import io.privonor.wave.R
import io.privonor.wave.ServiceLocator
import io.privonor.wave.SystemBarsUtil
import io.privonor.wave.VastFullscreenPresenter
import io.privonor.wave.applyMargins
import io.privonor.wave.applyWindowInsets
import io.privonor.wave.dsp.domain.fullscreen.FullscreenAd
import io.privonor.wave.getGlobalRect
import io.privonor.wave.intersects
import io.privonor.wave.moveToFront
import io.privonor.wave.observeInsets
import io.privonor.wave.openUrl
import io.privonor.wave.openUrlInline
import io.privonor.wave.relativeRect
import io.privonor.wave.show
import io.privonor.wave.ui.license.LicenseActivity

internal class WaveAdViewActivity : BaseOrientationActivity() {

    /**
     * Built on first access from adId, so reading it before readIntentExtras has assigned adId
     * would throw for the uninitialized lateinit.
     */
    private val viewModel: FullscreenAdViewModel by lazy {
        ViewModelProvider(this, AdViewModelFactory(this, adId))[FullscreenAdViewModel::class.java]
    }
    /**
     * MRAID gets FullscreenShowPresenter and every other format falls to VastFullscreenPresenter,
     * which is the type the VAST playback helpers cast to.
     */
    private val adRenderer: FullscreenAdController by lazy {
        when (viewType) {
            FullscreenAd.FullscreenAdFormat.MRAID -> FullscreenShowPresenter(viewModel, binding, adSettings)

            else -> VastFullscreenPresenter(viewModel, binding, adSettings)
        }
    }

    lateinit var binding: AdViewBinding

    /**
     * Calls ServiceLocator.getSchedule() on every read instead of caching, so each presenter
     * receives whatever it returns at construction time.
     */
    private val adSettings: NativeAdRenderer
        get() = ServiceLocator.scheduleRunner

    private lateinit var bottomSheetBinding: BottomSheetBinding

    private lateinit var adId: String
    private lateinit var viewType: FullscreenAd.FullscreenAdFormat

    /**
     * Created lazily with the sheet already expanded and with system bars hidden on its window.
     */
    private val bottomSheetDialog by lazy {
        BottomSheetDialog(this, R.style.PrivonorWaveBottomSheetDialogTheme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            window?.let { SystemBarsUtil.hideSystemBars(it) }
        }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. The result itself is ignored: any return from the inline overlay
     * counts as closed, which pairs with onProductOverlayShown in openUrl.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            viewModel.onProductOverlayClosed()
        }

    /**
     * Equal left and right margins, a top margin and no bottom margin, recomputed from resources
     * on each read; for example, a 16px horizontal and 24px top dimension give Rect(16, 24, 16,
     * 0).
     */
    private val bannerMargins: Rect
        get() {
            val horizontal = resources
                .getDimension(R.dimen.privonor_popup_banner_horizontal_margin).toInt()
            val top =
                resources.getDimension(R.dimen.privonor_popup_banner_top_margin).toInt()
            return Rect(horizontal, top, horizontal, 0)
        }

    override fun onBackPressed() {
        // Back presses are ignored while the ad is shown
    }

    override fun onResume() {
        super.onResume()
        Logger2.analyticsLogger.logInfo(
            Logger2.LogCategory.Show, "Ad Activity resumed", *viewModel.fullscreenAd?.toPairs().orEmpty(),
        )
        // While the info sheet is open, its show listener has already paused the scheduler and
        // playback, and resuming here would restart them behind the sheet; the dismiss listener
        // resumes them instead.
        if (bottomSheetDialog.isShowing.not()) {
            viewModel.getDelayScheduler().resume()
            resumeVastPlayback()
        }
    }

    /**
     * Set only by a non-finishing onStop, so onStart reports a return to foreground only after a
     * real trip to the background and not on the first start.
     */
    private var wasStopped = false

    override fun onStart() {
        super.onStart()
        if (wasStopped) {
            wasStopped = false
            viewModel.onForeground()
        }
    }

    override fun onStop() {
        super.onStop()
        // A finishing activity is leaving for good, so it is not reported as backgrounded.
        if (isFinishing.not()) {
            wasStopped = true
            viewModel.onBackground()
        }
    }

    override fun onPause() {
        super.onPause()
        Logger2.analyticsLogger.logInfo(
            Logger2.LogCategory.Show, "Ad Activity paused", *viewModel.fullscreenAd?.toPairs().orEmpty(),
        )
        // Mirrors onResume: with the sheet open, the scheduler and playback are already paused by
        // its show listener.
        if (!bottomSheetDialog.isShowing) {
            viewModel.getDelayScheduler().pause()
            pauseVastPlayback()
        }
    }

    override fun onDestroy() {
        // adId is empty only when onCreate failed and assigned the empty fallback. In that case
        // the view model, which is built from adId, is not touched and only a bare log entry is
        // written.
        if (adId.isNullOrEmpty().not()) {
            Logger2.analyticsLogger.logInfo(
                Logger2.LogCategory.AdState, "Ad Activity destroyed", *viewModel.fullscreenAd?.toPairs().orEmpty(),
            )
            viewModel.getDelayScheduler().stop()
            viewModel.onDestroy()
        } else {
            Logger2.analyticsLogger.logInfo(
                Logger2.LogCategory.AdState, "Ad Activity destroyed",
            )
        }
        bottomSheetDialog.setOnDismissListener(null)
        bottomSheetDialog.dismiss()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception during setup, including a missing extra or an unknown format name from
        // readIntentExtras, is logged and ends the activity instead of propagating out of
        // onCreate.
        try {
            binding = AdViewBinding.inflate(layoutInflater, null, false)

            // Must precede adRenderer.setup(), because the lazy presenter and view model read
            // viewType and adId.
            readIntentExtras()

            setContentView(binding.root)

            SystemBarsUtil.hideSystemBars(window)

            adRenderer.setup()

            setupBottomSheet()

            observeViewModel()

            trackDismissButtons()

            setupImageViews()

            setupAdContainer()
        } catch (e: Exception) {
            Logger2.analyticsLogger.logError(Logger2.LogCategory.Show, "Ad Activity creation failed", e)
            // onDestroy reads adId, so it is given an empty value here if setup failed before
            // readIntentExtras assigned it.
            if (!::adId.isInitialized) adId = ""
            finish()
        }
    }

    /**
     * Stores the global rect of each visible close button in viewModel.touchEnd, waiting for
     * layout when the view has no valid size yet. Both buttons write the same reference, so when
     * both are visible the one measured last wins.
     */
    private fun trackDismissButtons() {
        listOf(
            binding.closeButton,
            binding.skipButton,
        ).forEach { view ->
            if (view.isLaidOut && !view.isLayoutRequested) {
                if (view.isVisible) {
                    viewModel.getTouchEnd().set(view.getGlobalRect())
                }
            } else {
                view.doOnLayout {
                    if (it.isVisible) {
                        viewModel.getTouchEnd().set(it.getGlobalRect())
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.getAdData().observe(this) { data ->
            if (data != null) {
                // Each non-null ad emission switches the presenter to the active state and wires
                // its dismiss handling before the format-specific extras are filled in.
                adRenderer.showAd(
                    MainViewState.INSTANCE,
                )
                adRenderer.onDismiss()
                when (data) {
                    is FullscreenAd.Vast -> {
                        (adRenderer as? VastFullscreenPresenter)?.prepareCompanion()
                        val video = data.uiOptions?.video
                        val image = video?.installButton?.icon?.localUri
                        // The advertiser logo card is shown only when the install button icon has
                        // a local URI; otherwise it keeps its layout default.
                        if (image != null) {
                            binding.advertiserLogo.setImageURI(image)
                            binding.advertiserLogoCard.show()
                        }
                        // The pop-up banner is filled only when its icon has a local URI, and the
                        // rating is left unset when absent.
                        data.uiOptions?.video?.popUp?.let {
                            it.icon?.localUri?.let { uri ->
                                binding.popUpBanner.setIconUri(uri)
                                binding.popUpBanner.setTitle(it.title)
                                it.rating?.let { rating -> binding.popUpBanner.setRating(rating) }
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
        viewModel.getUrlLaunch().observe(this) {
            val (url, isInline) = it
            // An empty URL is ignored, so an emission of ("", true) does nothing.
            if (url.isEmpty()) return@observe
            openUrl(url, isInline)
        }

        viewModel.getCloseSignal().observe(this) {
            finish()
        }

        viewModel.getUnavailable().observe(this) {
            finish()
        }
    }

    private fun setupBottomSheet() {
        bottomSheetBinding = BottomSheetBinding.inflate(layoutInflater, null, false)
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        // Not cancelable and not draggable, so outside taps, back presses and swipes cannot close
        // the sheet; only the close and toggle buttons do.
        bottomSheetDialog.dismissWithAnimation = true
        bottomSheetDialog.behavior.isDraggable = false
        bottomSheetDialog.setCancelable(false)
        bottomSheetBinding.closeSheet.setOnClickListener {
            toggleBottomSheet()
        }
        bottomSheetBinding.info.info.setOnClickListener {
            toggleBottomSheet()
        }

        // These two listeners do the pause and resume work that onPause and onResume skip while
        // the sheet is showing, and they also tell the view model the sheet's state.
        bottomSheetDialog.setOnDismissListener { dialog ->

            viewModel.getDelayScheduler().resume()
            viewModel.onInfoSheetDismissed()
            resumeVastPlayback()
        }
        bottomSheetDialog.setOnShowListener { dialog ->
            viewModel.getDelayScheduler().pause()
            viewModel.onInfoSheetShown()
            pauseVastPlayback()
        }

        bottomSheetBinding.systemInfoButton.setOnClickListener {

            openLicensePage()
        }

        binding.companionContainer.info.setOnClickListener { toggleBottomSheet() }
    }

    private fun setupImageViews() {
        // Move the controls clear of the insets once either top control overlaps them
        binding.countDownView.observeInsets { view, statusBars, keyboard, displayCutout, insetsExtras ->

            if (view.intersects(statusBars).not() && binding.muteButton.intersects(statusBars).not()) return@observeInsets

            // The close buttons take the same inset-derived margins as the countdown, and the
            // banner gets its own margins adjusted against the keyboard inset in the same way.
            listOf(binding.closeButton, binding.skipButton, view).forEach {
                it.applyMargins(insetsExtras.relativeRect(keyboard))
            }

            binding.popUpBanner.applyMargins(bannerMargins.relativeRect(keyboard))
        }

        binding.muteButton.observeInsets { view, statusBars, keyboard, displayCutout, insetsExtras ->

            if (view.intersects(statusBars).not() && binding.countDownView.intersects(statusBars).not()) return@observeInsets

            view.applyMargins(insetsExtras.relativeRect(keyboard))

            binding.popUpBanner.applyMargins(bannerMargins.relativeRect(keyboard))
        }

        binding.popUpBanner.moveToFront()
        binding.companionContainer.info.moveToFront()
        binding.companionContainer.logo.moveToFront()
    }

    private fun setupAdContainer() {
        binding.companionContainer.root.applyWindowInsets()
    }

    private fun readIntentExtras() {
        val id = intent.getStringExtra("adId")
        val viewTypeName = intent.getStringExtra("adViewType")
        // valueOf throws for a name that is not a format constant, and onCreate's catch turns that
        // into finish(). A missing id or type throws AdException carrying the id, which may print
        // as null.
        val viewType = viewTypeName?.let { FullscreenAd.FullscreenAdFormat.valueOf(it) }
        if (id == null || viewType == null) {
            throw AdException("Missing ad info in Activity creation: $id")
        }
        this.adId = id
        this.viewType = viewType
    }

    private fun resumeVastPlayback() {
        // Playback is touched only while the view model's value is a MainViewState and the format
        // is VAST; for any other format, nothing is cast and nothing happens.
        if (viewModel.getState() is MainViewState) {
            val adRenderer =
                if (viewType == FullscreenAd.FullscreenAdFormat.VAST) adRenderer as? VastFullscreenPresenter else null
            adRenderer?.player?.resume()
        }
    }

    private fun pauseVastPlayback() {
        // Same guards as resumeVastPlayback, with the VAST check applied before the cast.
        if (viewModel.getState() is MainViewState) {
            if (viewType == FullscreenAd.FullscreenAdFormat.VAST) {
                val adRenderer =
                    if (viewType == FullscreenAd.FullscreenAdFormat.VAST) adRenderer as? VastFullscreenPresenter else null
                adRenderer?.player?.pauseIfPlaying()
            }
        }
    }

    private fun openLicensePage() {
        Logger2.analyticsLogger.logInfo(
            Logger2.LogCategory.LicencePage, "Opening license page", *viewModel.fullscreenAd?.toPairs().orEmpty(),
        )

        val intent = Intent(this, LicenseActivity::class.java)

        // Launched through startActivitySafely, which drops a null intent.
        startActivitySafely(this, intent)
    }

    private fun toggleBottomSheet() {
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        } else {
            Logger2.analyticsLogger.logInfo(
                Logger2.LogCategory.BottomSheet, "Opening ad bottom sheet", *viewModel.fullscreenAd?.toPairs().orEmpty(),
            )
            bottomSheetDialog.show()
            // The dialog window's system bars are hidden again after every show, not only when the
            // dialog is first built.
            bottomSheetDialog.window?.let { window ->
                SystemBarsUtil.hideSystemBars(
                    window,
                )
            }
        }
    }

    /**
     * Inline URLs go through the result launcher. On success, the view model is told an overlay is
     * shown, and the launcher callback later reports it closed. A failed inline launch is only
     * logged and does not fall back to UrlLauncher.openUrl.
     */
    private fun openUrl(url: String, inline: Boolean) {
        if (inline) {
            val didLaunch = openUrlInline(this, url, launcher)
            if (didLaunch) {
                viewModel.onProductOverlayShown()
                return
            } else Logger2.analyticsLogger.logError(
                Logger2.LogCategory.Show,
                "Unable to launch url inline",
                *viewModel.fullscreenAd?.toPairs().orEmpty(),
                AnalyticsKey.URL to url,
            )
        } else if (!openUrl(this, url)) {
            Logger2.analyticsLogger.logError(
                Logger2.LogCategory.Show,
                "Unable to launch url",
                *viewModel.fullscreenAd?.toPairs().orEmpty(),
                AnalyticsKey.URL to url,
            )
        }
    }

    companion object {
        /**
         * Writes a debug log line, then starts the activity with the given context; a null intent
         * returns without starting anything.
         */
        @JvmStatic
        fun startActivitySafely(
            context: Context,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
