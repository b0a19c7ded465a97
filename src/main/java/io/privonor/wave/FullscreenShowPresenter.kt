/*
 * Drives the fullscreen ad's show flow on top of FullscreenAdController. onAdReady branches on the
 * current view state to show the main creative, show the install prompt, or close the ad, while
 * createAdModel picks the next state, leading from the main view to the install prompt only when
 * the presenter reports it ready. For MRAID ads the creative is attached to the ad container with
 * a listener whose callbacks record play state and rebind, and a dismiss button is then scheduled
 * from the ad's skip-button options. onDismiss configures and loads the install prompt page into
 * its hidden WebView, and showInstallPrompt makes it visible. The presenter is also the touch
 * listener for the controls and the creative's WebView, and records where each touch ends.
 */
package io.privonor.wave

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import io.privonor.wave.Logger2.LogCategory.InstallPrompt
import io.privonor.wave.Logger2.LogCategory.Show
import io.privonor.wave.dsp.domain.fullscreen.FullscreenAd
import io.privonor.wave.dsp.domain.fullscreen.UIOptions
import io.privonor.wave.dsp.domain.fullscreen.show.ui.adview.widget.CountDownView
import io.privonor.wave.dsp.domain.fullscreen.show.ui.adview.widget.DismissButtonView

/**
 * adHost starts the OM session for an MRAID creative's WebView when it is ready, and only if the
 * ad asks for Open Measurement.
 */
internal open class FullscreenShowPresenter(
    viewModel: FullscreenAdViewModel,
    binding: AdViewBinding,
    val adHost: NativeAdRenderer
) : FullscreenAdController(viewModel, binding), View.OnTouchListener {

    override fun onAdReady(state: ViewState) {
        // Any state other than these two, including NoState, closes the ad.
        when (state) {
            is MainViewState -> showAd()
            InstallPromptState.INSTANCE -> showInstallPrompt()
            else -> {
                presenter.closeAdSignal()
            }
        }
    }

    override fun createAdModel(state: ViewState): ViewState {
        // Only the main view leads on, and only to the install prompt when it is ready. For
        // example, MainViewState with the prompt ready gives InstallPromptState, while
        // InstallPromptState itself gives NoState.
        return if (state is MainViewState) {
                when {
                    presenter.getInstallPromptReady() -> InstallPromptState.INSTANCE
                    else -> NoState.INSTANCE
                }
            } else {
                NoState.INSTANCE
            }
    }

    override fun onAdShown() {
        with(views) {
            // Registers this presenter on the countdown, both dismiss buttons and the prompt
            // WebView. onTouch returns false, so these views still handle their own touches.
            listOf(countDownView, skipButton, closeButton, installPromptWebView).forEach { view ->
                view.setOnTouchListener(this@FullscreenShowPresenter)
            }
        }
    }

    private fun showAd() {
        Logger.debug(Show, "Showing ad main page", *(presenter.fullscreenAd?.toPairs() ?: emptyArray()))
        presenter.setPlayState(MainViewState.INSTANCE)
        when (val ad = presenter.fullscreenAd) {
            is FullscreenAd.MRAID -> {
                // With no creative, the safe call yields null and the run block records a missing
                // player and rebinds. The dismiss button below is still scheduled on that path.
                presenter.getCreativeValue()?.attach(
                    views.adContainer,
                    presenter.getScreenSizeValue(),
                    object : WebViewMraidController.MraidListener {

                        // Touch listener for the creative's web view
                        override fun touchListener(): View.OnTouchListener =
                            this@FullscreenShowPresenter

                        // Logged as a close call from the MRAID creative. It rebinds with
                        // presenter.state unchanged, unlike onLoadError, which records the error
                        // first.
                        override fun close() {
                            Logger.debug(
                                Show,
                                "Dismissing mraid because of close mraid call",
                                *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
                            )
                            bindAd(presenter.getState())
                        }

                        override fun onLoadError(error: WebViewMraidController.HtmlLoadException) {
                            Logger.debug(
                                Show,
                                "Dismissing mraid because of onFailure call",
                                *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
                            )
                            presenter.onShowError(AdEvent.MediaException(error))
                            bindAd(presenter.getState())
                        }

                        override fun onOpenUrl(url: String?) {
                            presenter.onCreativeClicked(url)
                        }

                        // Marks the creative as shown before the optional OM session, which gets
                        // the ready WebView along with the friendly obstructions.
                        override fun onWebViewReady(view: WebView) {
                            presenter.onCreativeShown()
                            if (ad.omAdSession) {
                                adHost.logEvent(
                                    adId = ad.adUnitId,
                                    content = null,
                                    displayType = DisplayType.HtmlDisplay,
                                    view = view,
                                    obstructions = createObstructions()
                                )
                            }
                        }

                    }
                ) ?: run {
                    presenter.onShowError(AdEvent.PlayerNotFound)
                    bindAd(presenter.getState())
                }

                // With no skip-button options, the defaults are a close-type button, a circle
                // countdown, a 10000 ms delay and no timer. For example, options with delay 3000
                // and countdown enabled pass 3000 as the duration and ask for the timer.
                val skipButtonOptions = ad.uiOptions?.video?.skipButton
                val buttonType =
                    DismissButtonView.ButtonType.fromOption(
                        skipButtonOptions?.type ?: UIOptions.SkipButton.Type.CLOSE,
                        isReward = ad.isRewarded
                    )

                val countDownType = CountDownView.CountDownType.fromOption(
                    skipButtonOptions
                        ?.countdown
                        ?.type
                        ?: UIOptions.SkipButton.Countdown.Type.CIRCLE,
                    ad.isRewarded
                )

                val duration = skipButtonOptions?.timeout ?: 10000L
                val shouldShowTimer =
                    skipButtonOptions?.countdown?.enabled ?: false

                scheduleDismissButtonAppearance(
                    DismissTarget.CLOSE,
                    buttonType,
                    duration,
                    !shouldShowTimer,
                    countDownType
                )
            }

            else -> {
                // Ads other than MRAID skip the attach step and rebind with the current state
                // directly.
                bindAd(presenter.getState())
            }
        }
    }

    override fun setup() {
        Logger.debug(Show, "Preparing ad main page for show", *(presenter.fullscreenAd?.toPairs() ?: emptyArray()))
        // Gives the creative its container before the superclass setup runs.
        presenter.getCreativeValue()?.setContainer(views.adContainer)
        super.setup()
    }

    protected fun showInstallPrompt() {
        presenter.setPlayState(InstallPromptState.INSTANCE)
        // With no install prompt object, the run block rebinds with the current state instead of
        // showing anything.
        presenter.getInstallPrompt()?.let { _ ->
            Logger.debug(InstallPrompt, "Showing ad install prompt", *(presenter.fullscreenAd?.toPairs() ?: emptyArray()))
            // The return is non-local, so a prompt that is not ready ends showInstallPrompt with
            // MediaNotLoaded and schedules no close button.
            if (!presenter.getInstallPromptReady()) {
                presenter.onShowError(AdEvent.MediaNotLoaded)
                bindAd(presenter.getState())
                return
            }
            presenter.onCreativeShown()
            // The creative is paused before the prompt WebView is shown and both dismiss buttons
            // are hidden.
            presenter.getCreativeValue()?.onPause()

            views.installPromptWebView.show()
            views.closeButton.hide()
            views.skipButton.hide()
            // For VAST ads, the frame at the playback offset (0 when unknown) replaces the player.
            // Only when a frame is returned are the bitmap shown, the creative destroyed and the
            // player container made invisible, over a black background.
            if (presenter.fullscreenAd is FullscreenAd.Vast) {
                views.root.setBackgroundColor(Color.BLACK)
                presenter.getMedia()?.getFrame(presenter.getPlaybackOffsetMillis() ?: 0L)?.let {
                    views.staticCompanion.setImageBitmap(it)
                    views.staticCompanion.visibility = View.VISIBLE
                    presenter.getCreativeValue()?.destroy()
                    views.videoContainer.invisible()
                }
            }
        } ?: run {
            bindAd(presenter.getState())
        }
        // Reached after the prompt is shown and after the no-prompt rebind; both paths schedule a
        // close button with a 5000 ms delay.
        scheduleDismissButtonAppearance(
            DismissTarget.CLOSE,
            DismissButtonView.ButtonType.CLOSE,
            delay = 5000L
        )
    }

    final override fun onDismiss() {
        Logger.debug(Logger2.LogCategory.Companion, "Preparing ad install prompt for show", *(presenter.fullscreenAd?.toPairs() ?: emptyArray()))
        // Does nothing unless the prompt is ready and both the prompt object and its basePath are
        // present.
        if (presenter.getInstallPromptReady()) {
            val prompt = presenter.getInstallPrompt()
            val basePath = prompt?.basePath
            if (prompt != null && basePath != null) {
                // The WebView stays hidden while it is configured and loaded; showInstallPrompt is
                // what makes it visible.
                views.installPromptWebView.hide()
                with(views.installPromptWebView) {
                    // Configure WebView settings
                    settings.apply {
                        javaScriptEnabled = true
                    }
                    isClickable = false
                    // The page is loaded from a file URL, so the WebView must allow file access
                    // for it to load.
                    settings.allowFileAccess = true

                    isScrollContainer = false
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false
                    // A colour value of 0 is fully transparent.
                    setBackgroundColor(0)

                    // Set default WebViewClient
                    webViewClient = WebViewClient()

                    // Set chrome client
                    webChromeClient = WebViewFactory.ChromeClient()

                    // Add JavaScript interface
                    addJavascriptInterface(
                        JavascriptBridge(object : BridgeListener {
                            // Every message from the page triggers a click-through with no URL,
                            // whatever the message content. The bridge is exposed to the page's
                            // JavaScript as Privonor.
                            override fun onMessage(message: String) {
                                presenter.onCreativeClicked()
                            }
                        }),
                        "Privonor"
                    )

                    // Load the install prompt
                    val url =
                        "$FILE_BASE_URL$basePath${prompt.fileName}"
                    views.installPromptWebView.loadUrl(url)
                }
            }
        }
    }

    final override fun onTouch(v: View, event: MotionEvent?): Boolean {
        // Only ACTION_UP records a position, using screen-relative raw coordinates. Returning
        // false lets the touched view process the event as usual.
        if (event?.actionMasked == MotionEvent.ACTION_UP) {
            presenter.setTouchStart(event.rawX, event.rawY)
        }
        return false
    }

    companion object {
        private const val FILE_BASE_URL = "file:///"
    }

}
