/*
 * Drives a full-screen video ad through its pages: the video main page, an optional companion end
 * card, an optional install prompt, and then closing. onAdReady sends each ViewState to its show
 * method, and createAdModel decides which state follows the current one. The skip, completion and
 * error paths all consult createAdModel before moving on or closing. The VideoPlayerController is
 * built in showAd and released when the video page is left, while the inherited presenter holds
 * the shared play state, the ad and the tracking calls. setup and prepareCompanion wire listeners
 * and preload companion views, and onAdShown adds touch listeners later.
 */
package io.privonor.wave

import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebView
import io.privonor.wave.dsp.domain.fullscreen.FullscreenAd
import io.privonor.wave.dsp.domain.fullscreen.UIOptions
import io.privonor.wave.dsp.domain.fullscreen.show.ui.adview.widget.CountDownView
import io.privonor.wave.dsp.domain.fullscreen.show.ui.adview.widget.DismissButtonView
import io.privonor.wave.dsp.domain.fullscreen.vast.VastContent
import io.privonor.wave.utils.media.JPlayer
import io.privonor.wave.utils.media.VideoPlayerController

internal class VastFullscreenPresenter(
    viewModel: FullscreenAdViewModel,
    binding: AdViewBinding,
    nativeRenderer: NativeAdRenderer
) : FullscreenShowPresenter(viewModel, binding, nativeRenderer) {

    companion object

    /**
     * Stays null until showAd builds a player, so every release or mute call goes through a null
     * check; only this class can replace it.
     */
    var player: VideoPlayerController? = null
        private set

    /**
     * handles a click on the skip button on top of the video:
     * stops the playback and moves on to the next page,
     * or closes the ad when there is no next page.
     */
    private fun onSkipClick(view: View) {

        Logger.instance.d(
            LogCategory.Show,
            "Video skip was clicked",
            *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
        )

        Logger.instance.d(
            LogCategory.Video,
            "Destroying video",
            *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
        )

        // Playback is stopped before the controller hears about the skip and before the next page
        // is chosen.
        player?.release()

        presenter.onSkipClicked()

        // Picks the page that follows the current state. For example, on the main page with no
        // companion and the install prompt disabled, this gives NoState and the ad closes instead
        // of moving on.
        val handleStateOf = createAdModel(presenter.getState())
        if (handleStateOf == NoState.INSTANCE) {
            presenter.closeAdSignal()
            return
        }

        showAd(handleStateOf)
    }

    /**
     * on click mute-button
     */
    private fun onMuteClick(view: View) {
        // Without a built player there is nothing to mute, so the click is ignored.
        val player = player ?: return
        // A null result from toggleMute leaves both the icon and the controller's mute flag
        // unchanged.
        val muted = player.toggleMute() ?: return
        // The icon shows the action that is now available: while muted it offers unmute.
        val resId = if (muted) R.drawable.privonor_btn_unmute_white else R.drawable.privonor_btn_mute_24
        views.muteButton.setImageResource(resId)
        presenter.onMuteChanged(muted)
    }

    /**
     * show video
     */
    private fun showAd() {
        // The play state is set before the type check, so it reads MainViewState even when the
        // cast fails and nothing else is shown.
        presenter.setPlayState(MainViewState.INSTANCE)
        val fullscreenAd = presenter.fullscreenAd as? FullscreenAd.Vast ?: return
        Logger.instance.d(
            LogCategory.Show,
            "Showing ad main page",
            *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
        )
        ViewUtils.show(views.videoContainer)
        // A null URI means the video cannot be played; the else branch then reports MediaNotFound,
        // which also runs destroyVideo.
        val url = presenter.getMediaUri(fullscreenAd.videoConfig.useUrlAsFallbackPlayingMethod)

        if (url != null) {
            val builder = VideoPlayerController.Builder(
                JPlayer.ViewKind.VideoView,
                presenter.getAppContext(), views.videoContainer
            )
            builder.progressTint(0xFF635EFF.toInt())
            builder.analytics(Logger.instance)
            builder.onError { error -> handleAdEvent(AdEvent.MediaException(error)) }
            builder.clickToggle(true)
            // The playback timeout is optional; when it is absent, no start timeout is armed.
            fullscreenAd.videoConfig.playbackTimeout?.let { timeout ->
                builder.startDelay(timeout, false)
            }
            builder.shutterColor(Color.BLACK)
            builder.customView()
            builder.keepShutterOnTop(false)
            val action = fullscreenAd.uiOptions?.video?.completionType
            // The loop callback is registered only for the LOOP action, and it reports each loop
            // to the controller.
            if (action == UIOptions.Video.CompletionType.LOOP)
                builder.looping(withProgressUpdate = false, loopListener = {
                    presenter.onVideoLoop()
                })
            builder.onTouch(this)
            builder.onClick {
                Logger.instance.d(
                    LogCategory.Video,
                    "Video was clicked",
                    *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
                )
                presenter.onCreativeClicked()
            }
            builder.onPreparation {
                presenter.onVideoLoaded()
            }
            // Only the first element of the progress pair is stored, as the playback offset in
            // milliseconds.
            builder.onProgress { presenter.setPlaybackOffsetMillis(it.first) }
            builder.onStart { presenter.onVideoEvent(VideoQuartile.START, it) }
            builder.onQuarter { presenter.onVideoEvent(VideoQuartile.FIRST_QUARTILE, it) }
            builder.onHalf { presenter.onVideoEvent(VideoQuartile.HALF, it) }
            builder.onThreeQuarter { presenter.onVideoEvent(VideoQuartile.THIRD_QUARTILE, it) }
            // Completion first reports the COMPLETE quartile, then lets the video action options
            // decide between leaving the page and showing a close button.
            builder.onCompletion {
                presenter.onVideoEvent(VideoQuartile.COMPLETE, it)
                handleVideoSkipOptions()
            }
            builder.resizeMode(ScaleMode.FIT)
            player = builder.build()
            // The resolved media URI is handed to the freshly built player as a string; the
            // non-null assertion holds because player was assigned on the line above.
            player!!.sendCustomEvent(url.toString())
        } else {
            handleAdEvent(AdEvent.MediaNotFound)
        }
        // The install button and pop-up are set up even when the video URI was missing.
        setupInstallButton(fullscreenAd)
        setupPopUp(fullscreenAd)
        if (fullscreenAd.isRewarded) {
            val skipButton = fullscreenAd.uiOptions?.video?.skipButton
            if (skipButton != null) {
                // A rewarded ad gets a skip button only when the options define one. The delay
                // falls back to 10 * 1000 = 10000 ms and the countdown style falls back to CIRCLE.
                // The countdown is shown when the countdown option is absent, but hidden when it
                // is present with enabled unset.
                scheduleDismissButtonAppearance(
                    buttonType = DismissButtonView.ButtonType.fromOption(skipButton.type, isReward = true),
                    target = DismissTarget.SKIP,
                    countDownType = CountDownView.CountDownType.fromOption(
                        skipButton.countdown?.type ?: UIOptions.SkipButton.Countdown.Type.CIRCLE,
                        isReward = true
                    ),
                    delay = skipButton.timeout ?: 10 * 1000L,
                    skipCountDown = !(skipButton.countdown?.let { it.enabled == true } ?: true)
                )
            }

        } else {
            val skipButton = fullscreenAd.uiOptions?.video?.skipButton
            // A non-rewarded ad always schedules the button and falls back to type SKIP, style
            // CIRCLE and a 10000 ms delay. Here the countdown is hidden unless it is explicitly
            // enabled.
            scheduleDismissButtonAppearance(
                buttonType = DismissButtonView.ButtonType.fromOption(
                    skipButton?.type ?: UIOptions.SkipButton.Type.SKIP,
                    isReward = false
                ),
                target = DismissTarget.SKIP,
                countDownType = CountDownView.CountDownType.fromOption(
                    skipButton?.countdown?.type ?: UIOptions.SkipButton.Countdown.Type.CIRCLE,
                    isReward = false
                ),
                delay = skipButton?.timeout ?: 10 * 1000L,
                skipCountDown = !(skipButton?.countdown?.enabled ?: false)
            )
        }
        // Measurement of the video page uses the video container and the ad's VAST content (its
        // verifications), with the overlay controls as friendly obstructions.
        if (fullscreenAd.omAdSession) {
            adHost.logEvent(
                adId = fullscreenAd.adUnitId,
                content = fullscreenAd.vastContent,
                displayType = DisplayType.NativeVideo,
                view = views.videoContainer,
                obstructions = createObstructions()
            )
        }
    }

    private fun destroyVideo() {
        // The player is released only when another page follows. When the result is NoState, the
        // video is left in place.
        if (createAdModel(presenter.getState()) !is NoState) {
            Logger.instance.d(
                LogCategory.Video,
                "Destroying video",
                *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
            )
            player?.release()
        }
        // The current state is always passed to bindAd, whether or not the player was released.
        bindAd(presenter.getState())
    }

    /**
     * hide the install button animations related views
     */
    private fun hideInstallAndAnimations() {
        // Clearing the animations and stopping the sparkles undoes whatever setupInstallButton
        // started, not just the button's visibility.
        ViewUtils.hide(views.installButton)
        views.installButtonContent.clearAnimation()
        views.sparkleView.clearAnimation()
        views.sparkleView.stopSparkles()
    }

    /**
     * hide the video controls, the pop-up banner and the install button
     */
    private fun hideAdViews() {
        // Called once a companion is on screen, so all the video-page views go away together.
        ViewUtils.hide(views.muteButton)
        ViewUtils.hide(views.closeButton)
        ViewUtils.hide(views.skipButton)
        ViewUtils.setInvisible(views.videoContainer)
        ViewUtils.hide(views.popUpBanner)
        hideInstallAndAnimations()
    }

    /**
     * Runs when the video completes. Without video UI options the page is left at once; otherwise
     * the configured action decides.
     */
    private fun handleVideoSkipOptions() {
        val video = (presenter.fullscreenAd as? FullscreenAd.Vast)?.uiOptions?.video
        if (video != null) handleVideoAction(video) else destroyVideo()
    }

    /**
     * Each early exit hands the state to bindAd instead of showing a companion. The exits are,
     * in order: a companion-only ad, a non-Vast ad or no companion, and a companion that is not
     * ready, which also reports MediaNotLoaded.
     */
    private fun showCompanion() {
        presenter.setPlayState(CompanionViewState.INSTANCE)
        if (presenter.isCompanionOnly()) {
            bindAd(presenter.getState())
            return
        }
        val vast = presenter.fullscreenAd as? FullscreenAd.Vast
        // getCompanion is only called when the ad is a Vast ad.
        val companion = vast?.let { presenter.getCompanion() }
        if (vast == null || companion == null) {
            bindAd(presenter.getState())
            return
        }
        Logger.instance.d(
            LogCategory.Companion,
            "Showing vast ad companion",
            *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
        )
        if (!presenter.getCompanionAvailable()) {
            presenter.onShowError(AdEvent.MediaNotLoaded)
            bindAd(presenter.getState())
            return
        }
        when (companion) {
            is VastContent.Companion.Html -> {
                val webController = presenter.getCreativeValue()
                if (webController != null) {
                    // The HTML companion appears asynchronously. The video views stay visible
                    // until onWebViewReady fires, and failure or close hand control back through
                    // bindAd.
                    webController.attach(
                        views.adContainer,
                        presenter.getScreenSizeValue(),
                        object : WebViewMraidController.MraidListener {
                            override fun onLoadError(error: WebViewMraidController.HtmlLoadException) {
                                Logger.instance.d(
                                    LogCategory.Show,
                                    "Dismissing mraid because of onFailure call",
                                    *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
                                )
                                // On failure the video views are hidden and the error is reported
                                // before the state moves on.
                                hideAdViews()
                                presenter.onShowError(AdEvent.MediaException(error))
                                bindAd(presenter.getState())
                            }

                            override fun close() {
                                Logger.instance.d(
                                    LogCategory.Show,
                                    "Dismissing mraid because of close mraid call",
                                    *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
                                )
                                bindAd(presenter.getState())
                            }

                            override fun onOpenUrl(url: String?) {
                                presenter.onCreativeClicked(url)
                            }

                            override fun onWebViewReady(view: WebView) {
                                // Video views are hidden only once the web content has loaded, so
                                // the switch to the companion happens without a gap.
                                hideAdViews()
                                presenter.onCreativeShown()
                                if (vast.omAdSession) {
                                    adHost.logEvent(
                                        adId = vast.adUnitId,
                                        content = vast.vastContent,
                                        displayType = DisplayType.HtmlDisplay,
                                        view = view,
                                        obstructions = createObstructions()
                                    )
                                }
                            }

                            // Touches inside the web companion are routed to this presenter, like
                            // those on the video and install views.
                            override fun touchListener(): View.OnTouchListener =
                                this@VastFullscreenPresenter
                        }
                    )
                } else {
                    // Without a web controller the HTML companion cannot be shown, so the state
                    // moves on at once.
                    presenter.onShowError(AdEvent.PlayerNotFound)
                    bindAd(presenter.getState())
                }
            }

            is VastContent.Companion.Static -> {
                // The static image was loaded invisible in prepareCompanion; here it is made
                // visible and clickable, since setup left it unclickable.
                ViewUtils.show(views.staticCompanion)
                hideAdViews()
                presenter.onCreativeShown()
                views.staticCompanion.isClickable = true
                if (vast.omAdSession) {
                    adHost.logEvent(
                        adId = vast.adUnitId,
                        content = vast.vastContent,
                        displayType = DisplayType.NativeDisplay,
                        view = views.staticCompanion,
                        obstructions = createObstructions()
                    )
                }
            }

            else -> Unit
        }
        // The end-card close button is scheduled after every branch above. It uses type CLOSE,
        // style CIRCLE and a 5000 ms delay unless endCard options override them, with the
        // countdown hidden unless enabled.
        val closeButton = vast.uiOptions?.endCard?.skipButton
        scheduleDismissButtonAppearance(
            buttonType = DismissButtonView.ButtonType.fromOption(
                closeButton?.type ?: UIOptions.SkipButton.Type.CLOSE,
                isReward = vast.isRewarded
            ),
            target = DismissTarget.CLOSE,
            countDownType = CountDownView.CountDownType.fromOption(
                closeButton?.countdown?.type ?: UIOptions.SkipButton.Countdown.Type.CIRCLE,
                isReward = vast.isRewarded
            ),
            delay = closeButton?.timeout ?: 5000L,
            skipCountDown = !(closeButton?.countdown?.enabled ?: false)
        )
    }

    /**
     * NoState has two outcomes. When the video page is still active, the ad stays open with an
     * immediate close button; from any other page the ad closes.
     */
    override fun onAdReady(state: ViewState) {
        when (state) {
            is MainViewState -> showAd()
            is CompanionViewState -> showCompanion()
            is InstallPromptState -> showInstallPrompt()
            is NoState -> {
                // This branch applies when the video page has no next page. The state is set to
                // NoState, so a later NoState render closes the ad.
                if (presenter.getState() is MainViewState) {
                    presenter.setPlayState(NoState.INSTANCE)
                    val ad = presenter.fullscreenAd as? FullscreenAd.Vast
                    val skipButton = ad?.uiOptions?.video?.skipButton
                    // The configured video skip-button type is used only when both the Vast ad and
                    // its skip-button options exist; otherwise the button type falls back to
                    // CLOSE.
                    val type = if (ad != null && skipButton != null) {
                        DismissButtonView.ButtonType.fromOption(skipButton.type, isReward = ad.isRewarded)
                    } else {
                        null
                    }
                    scheduleDismissButtonAppearance(
                        target = DismissTarget.CLOSE,
                        buttonType = type ?: DismissButtonView.ButtonType.CLOSE,
                        delay = 0L
                    )
                    return
                }
                presenter.closeAdSignal()
            }
        }
    }

    /**
     * The base setup runs first, then the listeners for this page are attached.
     */
    override fun setup() {
        Logger.instance.d(
            LogCategory.Show,
            "Preparing ad main page for show",
            *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
        )
        super.setup()

        // The skip button starts disabled, so clicks do nothing until it is enabled.
        views.skipButton.isEnabled = false
        views.skipButton.setOnClickListener { onSkipClick(it) }

        views.muteButton.visibility = View.VISIBLE

        views.muteButton.setOnClickListener { onMuteClick(it) }


        // The static companion stays unclickable during the video, so its click-through cannot
        // fire early.
        views.staticCompanion.isClickable = false
        views.installButton.setOnClickListener { onInstallClick(it) }
    }

    /**
     * Preloads the companion view before it is shown, so showCompanion only has to reveal or load
     * it. Nothing is done when there is no companion, for an IFrame companion, or when the web
     * controller is missing.
     */
    fun prepareCompanion() {
        Logger.instance.d(
            LogCategory.Companion,
            "Preparing vast ad companion for show",
            *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
        )
        if (presenter.getCompanionAvailable()) {
            when (val companion = presenter.getCompanion()) {
                is VastContent.Companion.Static -> {
                    // The image loads while hidden, and showCompanion makes it visible later.
                    views.staticCompanion.visibility = View.INVISIBLE
                    views.staticCompanion.setImageURI(
                        companion.resource.localUri
                    )
                    views.staticCompanion.setOnClickListener { onStaticCompanionClick(it) }
                }

                is VastContent.Companion.Html -> {
                    val webController = presenter.getCreativeValue() ?: return
                    webController.setContainer(views.adContainer)
                }

                is VastContent.Companion.IFrame -> {
                    // nothing to prepare
                }

                null -> {
                    return
                }
            }
        }
    }

    /**
     * Maps each page to the next one: main page → companion if present → install prompt if enabled
     * → NoState. For example, with no companion but the install prompt enabled, MainViewState
     * gives InstallPromptState.
     */
    override fun createAdModel(state: ViewState): ViewState {
        return when (state) {
            is MainViewState -> if (presenter.getCompanionAvailable()) {
                CompanionViewState.INSTANCE
            } else {
                // Recursing with NoCompanion's state skips the companion page but still applies
                // the install-prompt check.
                createAdModel(CompanionViewState.INSTANCE)
            }
            CompanionViewState.INSTANCE -> if (presenter.isInstallPromptEnabled()) {
                InstallPromptState.INSTANCE
            } else {
                NoState.INSTANCE
            }
            // The install prompt and NoState are terminal pages: both lead to NoState.
            else -> NoState.INSTANCE
        }
    }

    private fun onInstallClick(view: View) {
        Logger.instance.d(
            LogCategory.Video,
            "Video install button was clicked",
            *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
        )
        presenter.onVideoInstallClicked()
    }

    /**
     * The touch listeners are attached only after the base class has handled the shown event.
     */
    override fun onAdShown() {
        super.onAdShown()
        listOf(views.staticCompanion, views.installButton).forEach {
            it.setOnTouchListener(this)
        }
    }

    private fun onStaticCompanionClick(view: View) {
        Logger.instance.d(
            LogCategory.Video,
            "Static companion was clicked",
            *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
        )
        presenter.onCreativeClicked()
    }

    /**
     * Every error path reports the event and then leaves the video page through destroyVideo.
     */
    private fun handleAdEvent(event: AdEvent) {
        presenter.onShowError(event)
        destroyVideo()
    }

    private fun handleVideoAction(video: UIOptions.Video) {
        // A missing action counts as SKIP, which leaves the video page. LOOP and FREEZE keep the
        // video on screen and add an immediate close button instead.
        val videoAction = video.completionType ?: UIOptions.Video.CompletionType.SKIP
        when (videoAction) {
            UIOptions.Video.CompletionType.SKIP -> destroyVideo()
            UIOptions.Video.CompletionType.LOOP, UIOptions.Video.CompletionType.FREEZE -> showCloseButton(video)
        }
    }

    private fun showCloseButton(video: UIOptions.Video) {
        // The button type comes only from the video skip-button option and falls back to SKIP,
        // with no reward flag passed; the delay of 0 shows it at once.
        scheduleDismissButtonAppearance(
            buttonType = DismissButtonView.ButtonType.fromOption(
                option = video.skipButton?.type ?: UIOptions.SkipButton.Type.SKIP
            ),
            target = DismissTarget.CLOSE,
            delay = 0L
        )
    }

    /**
     * The pop-up appears only when its resource is locally available, after the configured delay.
     */
    private fun setupPopUp(ad: FullscreenAd.Vast) {
        val popUp = ad.uiOptions?.video?.popUp ?: return
        if (popUp.icon.isLocallyAvailable()) {
            // Reads the delay from the same option path that popUp was taken from above.
            presenter.getDelayScheduler().postOnce(ad.uiOptions!!.video.popUp!!.timeout) {
                ViewUtils.show(views.popUpBanner)
                views.popUpBanner.startAnimation(
                    AnimationUtils.loadAnimation(
                        presenter.getAppContext(),
                        R.anim.top_to_bottom_transition
                    )
                )
                // A collapse is scheduled after minimizeTimeout when the banner first appears, and
                // rescheduled each time the banner is expanded again.
                scheduleBannerExpand(ad.uiOptions!!.video.popUp!!.minimizeTimeout)
                views.popUpBanner.setExpandListener { isExpanded ->
                    if (isExpanded) scheduleBannerExpand(ad.uiOptions!!.video.popUp!!.minimizeTimeout)
                }
                views.popUpBanner.setInstallClickListener { presenter.onPopupBannerClicked() }
            }
        }
    }

    /**
     * The install button appears only when its resource is locally available, after its configured
     * delay, sliding in from the end.
     */
    private fun setupInstallButton(ad: FullscreenAd.Vast) {
        val installButton = ad.uiOptions?.video?.installButton ?: return
        if (installButton.icon.isLocallyAvailable()) {
            presenter.getDelayScheduler().postOnce(ad.uiOptions!!.video.installButton!!.timeout) {
                ViewUtils.show(views.installButton)
                views.installButton.startAnimation(
                    AnimationUtils.loadAnimation(
                        presenter.getAppContext(),
                        R.anim.end_to_start_transition
                    )
                )
                // WOBBLE and SPARKLES act on the sparkle view, while SCALE and OPACITY animate the
                // button content; hideInstallAndAnimations clears these same views.
                when (ad.uiOptions!!.video.installButton!!.animationType) {
                    UIOptions.Video.InstallButton.AnimationType.WOBBLE -> {
                        views.sparkleView.setAnimation(
                            AnimationUtils.loadAnimation(
                                presenter.getAppContext(),
                                R.anim.wobble
                            )
                        )
                    }
                    UIOptions.Video.InstallButton.AnimationType.SPARKLES -> {
                        views.sparkleView.startSparkles()
                    }
                    UIOptions.Video.InstallButton.AnimationType.SCALE -> {
                        views.installButtonContent.setAnimation(
                            AnimationUtils.loadAnimation(
                                presenter.getAppContext(),
                                R.anim.scale_in_out
                            )
                        )
                    }
                    UIOptions.Video.InstallButton.AnimationType.OPACITY -> {
                        views.installButtonContent.setAnimation(
                            AnimationUtils.loadAnimation(
                                presenter.getAppContext(),
                                R.anim.fade_in_out
                            )
                        )
                    }
                    else -> Unit

                }

            }
        }
    }

    /**
     * After duration milliseconds, the pop-up banner is collapsed.
     */
    private fun scheduleBannerExpand(duration: Long) {
        presenter.getDelayScheduler().postOnce(duration) {
            views.popUpBanner.collapse()
        }
    }
}
