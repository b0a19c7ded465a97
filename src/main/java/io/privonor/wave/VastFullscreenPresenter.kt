/*
 * Drives a full-screen video ad through its pages: the video main page, an optional companion end
 * card, an optional install prompt, and then closing. renderState sends each ViewState to its show
 * method, and createAdModel decides which state follows the current one. The skip, completion and
 * error paths all consult createAdModel before moving on or closing. The VideoPlayerController is
 * built in showAd and released when the video page is left, while the inherited controller holds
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

class VastFullscreenPresenter(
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
            *(controller.fullscreenAd?.toPairs() ?: emptyArray())
        )

        Logger.instance.d(
            LogCategory.Video,
            "Destroying video",
            *(controller.fullscreenAd?.toPairs() ?: emptyArray())
        )

        // Playback is stopped before the controller hears about the skip and before the next page
        // is chosen.
        player?.release()

        controller.onVideoSkipped()

        // Picks the page that follows the current state. For example, on the main page with no
        // companion and the install prompt disabled, this gives NoState and the ad closes instead
        // of moving on.
        val handleStateOf = createAdModel(controller.state)
        if (handleStateOf == NoState) {
            controller.closeAd()
            return
        }

        goToState(handleStateOf)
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
        binding.muteButton.setImageResource(resId)
        controller.setMuted(muted)
    }

    /**
     * show video
     */
    private fun showAd() {
        // The play state is set before the type check, so it reads MainViewState even when the
        // cast fails and nothing else is shown.
        controller.setPlayState(MainViewState)
        val fullscreenAd = controller.fullscreenAd as? FullscreenAd.Vast ?: return
        Logger.instance.d(
            LogCategory.Show,
            "Showing ad main page",
            *(controller.fullscreenAd?.toPairs() ?: emptyArray())
        )
        ViewUtils.show(binding.videoContainer)
        // A null URI means the video cannot be played; the else branch then reports VideoMissing,
        // which also runs destroyVideo.
        val url = controller.getMediaUri(fullscreenAd.videoResource.url)

        if (url != null) {
            val builder = VideoPlayerController.Builder(
                JPlayer.ViewKind.VideoView,
                controller.getAppContext(), binding.videoContainer
            )
            builder.setBackgroundColor(0xFF635EFF.toInt())
            builder.setLogger(Logger.instance)
            builder.setErrorListener { error -> handleAdEvent(AdEvent.Error(error)) }
            builder.setPlayWhenReady(true)
            // The start position is optional and is converted to Long; when it is absent, no start
            // position is set.
            fullscreenAd.videoResource.startPositionMillis?.let { startPos ->
                builder.setStartPosition(startPos.toLong(), false)
            }
            builder.setFallbackColor(Color.BLACK)
            builder.setClickHandler()
            builder.setShowControls(false)
            val action = fullscreenAd.uiOptions?.video?.action
            // The loop callback is registered only for the LOOP action, and it reports each loop
            // to the controller.
            if (action == UIOptions.Video.Action.LOOP)
                builder.setLooping(looping = false, onLoop = {
                    controller.onVideoLoop()
                })
            builder.setTouchListener(this)
            builder.setOnVideoClick {
                Logger.instance.d(
                    LogCategory.Video,
                    "Video was clicked",
                    *(controller.fullscreenAd?.toPairs() ?: emptyArray())
                )
                controller.clickThrough()
            }
            builder.setOnPlaybackEnd {
                controller.onVideoLoaded()
            }
            // Only the first element of the progress pair is stored, as the playback offset in
            // milliseconds.
            builder.setOnProgress { controller.setPlaybackOffsetMillis(it.first) }
            builder.setOnPlaybackStart { controller.onVideoEvent(VideoQuartile.START, it) }
            builder.setOnFirstQuartile { controller.onVideoEvent(VideoQuartile.FIRST_QUARTILE, it) }
            builder.setOnMidpoint { controller.onVideoEvent(VideoQuartile.HALF, it) }
            builder.setOnThirdQuartile { controller.onVideoEvent(VideoQuartile.THIRD_QUARTILE, it) }
            // Completion first reports the COMPLETE quartile, then lets the video action options
            // decide between leaving the page and showing a close button.
            builder.setOnComplete {
                controller.onVideoEvent(VideoQuartile.COMPLETE, it)
                handleVideoSkipOptions()
            }
            builder.setScaleMode(ScaleMode.FIT)
            player = builder.build()
            // The resolved media URI is handed to the freshly built player as a string; the
            // non-null assertion holds because player was assigned on the line above.
            player!!.sendCustomEvent(url.toString())
        } else {
            handleAdEvent(AdEvent.VideoMissing)
        }
        // The install button and pop-up are set up even when the video URI was missing.
        setupInstallButton(fullscreenAd)
        setupPopUp(fullscreenAd)
        if (fullscreenAd.isSkippable) {
            val skipButton = fullscreenAd.uiOptions?.video?.skipButton
            if (skipButton != null) {
                // A skippable ad gets a skip button only when the options define one. The delay
                // falls back to 10 * 1000 = 10000 ms and the countdown style falls back to CIRCLE.
                // The countdown is shown when the countdown option is absent, but hidden when it
                // is present with enabled unset.
                scheduleDismissButtonAppearance(
                    type = DismissButtonView.ButtonType.fromOption(skipButton.type, isSkippable = true),
                    target = DismissTarget.SKIP,
                    countdown = CountDownView.CountDownType.fromOption(
                        skipButton.countdown?.style ?: UIOptions.SkipButton.Countdown.Style.CIRCLE,
                        isSkippable = true
                    ),
                    delay = skipButton.delayMillis ?: 10 * 1000L,
                    showCountdown = skipButton.countdown?.let { it.enabled == true } ?: true
                )
            }

        } else {
            val skipButton = fullscreenAd.uiOptions?.video?.skipButton
            // A non-skippable ad always schedules the button and falls back to type SKIP, style
            // CIRCLE and a 10000 ms delay. Here the countdown is hidden unless it is explicitly
            // enabled.
            scheduleDismissButtonAppearance(
                type = DismissButtonView.ButtonType.fromOption(
                    skipButton?.type ?: UIOptions.SkipButton.Type.SKIP,
                    isSkippable = false
                ),
                target = DismissTarget.SKIP,
                countdown = CountDownView.CountDownType.fromOption(
                    skipButton?.countdown?.style ?: UIOptions.SkipButton.Countdown.Style.CIRCLE,
                    isSkippable = false
                ),
                delay = skipButton?.delayMillis ?: 10 * 1000L,
                showCountdown = skipButton?.countdown?.enabled ?: false
            )
        }
        // Native rendering for the video page uses the video container and the ad's tracking list,
        // or an empty list when there is none.
        if (fullscreenAd.isNativeEnabled) {
            nativeRenderer.render(
                adId = fullscreenAd.adId,
                kind = NativeAdKind.NativeVideo,
                view = binding.videoContainer,
                trackingList = fullscreenAd.content.trackingList.orEmpty(),
                tracker = trackers
            )
        }
    }

    private fun destroyVideo() {
        // The player is released only when another page follows. When the result is NoState, the
        // video is left in place.
        if (createAdModel(controller.state) !is NoState) {
            Logger.instance.d(
                LogCategory.Video,
                "Destroying video",
                *(controller.fullscreenAd?.toPairs() ?: emptyArray())
            )
            player?.release()
        }
        // The current state is always passed to onAdReady, whether or not the player was released.
        onAdReady(controller.state)
    }

    /**
     * hide the install button animations related views
     */
    private fun hideInstallAndAnimations() {
        // Clearing the animations and stopping the sparkles undoes whatever setupInstallButton
        // started, not just the button's visibility.
        ViewUtils.hide(binding.installButton)
        binding.installButtonContent.clearAnimation()
        binding.sparkleView.clearAnimation()
        binding.sparkleView.stopSparkles()
    }

    /**
     * hide the video controls, the pop-up banner and the install button
     */
    private fun hideAdViews() {
        // Called once a companion is on screen, so all the video-page views go away together.
        ViewUtils.hide(binding.muteButton)
        ViewUtils.hide(binding.closeButton)
        ViewUtils.hide(binding.skipButton)
        ViewUtils.setInvisible(binding.videoContainer)
        ViewUtils.hide(binding.popUpBanner)
        hideInstallAndAnimations()
    }

    /**
     * Runs when the video completes. Without video UI options the page is left at once; otherwise
     * the configured action decides.
     */
    private fun handleVideoSkipOptions() {
        val video = (controller.fullscreenAd as? FullscreenAd.Vast)?.uiOptions?.video
        if (video != null) handleVideoAction(video) else destroyVideo()
    }

    /**
     * Each early exit hands the state to onAdReady instead of showing a companion. The exits are,
     * in order: a companion-only ad, a non-Vast ad or no companion, and a companion that is not
     * ready, which also reports CompanionMissing.
     */
    private fun showCompanion() {
        controller.setPlayState(NativeCompanionViewState)
        if (controller.isCompanionOnly()) {
            onAdReady(controller.state)
            return
        }
        val vast = controller.fullscreenAd as? FullscreenAd.Vast
        // getCompanion is only called when the ad is a Vast ad.
        val companion = vast?.let { controller.getCompanion() }
        if (vast == null || companion == null) {
            onAdReady(controller.state)
            return
        }
        Logger.instance.d(
            LogCategory.Companion,
            "Showing vast ad companion",
            *(controller.fullscreenAd?.toPairs() ?: emptyArray())
        )
        if (!controller.isCompanionReady()) {
            controller.reportEvent(AdEvent.CompanionMissing)
            onAdReady(controller.state)
            return
        }
        when (companion) {
            is VastContent.Companion.Html -> {
                val webController = controller.getWebController()
                if (webController != null) {
                    // The HTML companion appears asynchronously. The video views stay visible
                    // until onLoaded fires, and failure or close hand control back through
                    // onAdReady.
                    webController.show(
                        binding.htmlCompanionContainer,
                        controller.getMraidOptions(),
                        object : WebController.Listener {
                            override fun onFailure(error: WebController.Failure) {
                                Logger.instance.d(
                                    LogCategory.Show,
                                    "Dismissing mraid because of onFailure call",
                                    *(controller.fullscreenAd?.toPairs() ?: emptyArray())
                                )
                                // On failure the video views are hidden and the error is reported
                                // before the state moves on.
                                hideAdViews()
                                controller.reportEvent(AdEvent.Error(error))
                                onAdReady(controller.state)
                            }

                            override fun onClose() {
                                Logger.instance.d(
                                    LogCategory.Show,
                                    "Dismissing mraid because of close mraid call",
                                    *(controller.fullscreenAd?.toPairs() ?: emptyArray())
                                )
                                onAdReady(controller.state)
                            }

                            override fun onOpen(url: String) {
                                controller.openUrl(url)
                            }

                            override fun onLoaded(view: WebView) {
                                // Video views are hidden only once the web content has loaded, so
                                // the switch to the companion happens without a gap.
                                hideAdViews()
                                controller.onCompanionShown()
                                if (vast.isNativeEnabled) {
                                    nativeRenderer.render(
                                        adId = vast.adId,
                                        kind = NativeAdKind.HtmlDisplay,
                                        view = view,
                                        tracker = trackers
                                    )
                                }
                            }

                            // Touches inside the web companion are routed to this presenter, like
                            // those on the video and install views.
                            override val touchListener: View.OnTouchListener
                                get() = this@VastFullscreenPresenter
                        }
                    )
                } else {
                    // Without a web controller the HTML companion cannot be shown, so the state
                    // moves on at once.
                    controller.reportEvent(AdEvent.WebControllerMissing)
                    onAdReady(controller.state)
                }
            }

            is VastContent.Companion.Static -> {
                // The static image was loaded invisible in prepareCompanion; here it is made
                // visible and clickable, since setup left it unclickable.
                ViewUtils.show(binding.staticCompanion)
                hideAdViews()
                controller.onCompanionShown()
                binding.staticCompanion.isClickable = true
                if (vast.isNativeEnabled) {
                    nativeRenderer.render(
                        adId = vast.adId,
                        kind = NativeAdKind.NativeDisplay,
                        view = binding.staticCompanion,
                        trackingList = vast.content.trackingList.orEmpty(),
                        tracker = trackers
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
            type = DismissButtonView.ButtonType.fromOption(
                closeButton?.type ?: UIOptions.SkipButton.Type.CLOSE,
                isSkippable = vast.isSkippable
            ),
            target = DismissTarget.CLOSE,
            countdown = CountDownView.CountDownType.fromOption(
                closeButton?.countdown?.style ?: UIOptions.SkipButton.Countdown.Style.CIRCLE,
                isSkippable = vast.isSkippable
            ),
            delay = closeButton?.delayMillis ?: 5000L,
            showCountdown = closeButton?.countdown?.enabled ?: false
        )
    }

    /**
     * NoState has two outcomes. When the video page is still active, the ad stays open with an
     * immediate close button; from any other page the ad closes.
     */
    override fun renderState(state: ViewState) {
        when (state) {
            is MainViewState -> showAd()
            is NativeCompanionViewState -> showCompanion()
            is InstallPromptState -> showInstallPrompt()
            is NoState -> {
                // This branch applies when the video page has no next page. The state is set to
                // NoState, so a later NoState render closes the ad.
                if (controller.state is MainViewState) {
                    controller.setPlayState(NoState)
                    val ad = controller.fullscreenAd as? FullscreenAd.Vast
                    val skipButton = ad?.uiOptions?.video?.skipButton
                    // The configured video skip-button type is used only when both the Vast ad and
                    // its skip-button options exist; otherwise the button type falls back to
                    // CLOSE.
                    val type = if (ad != null && skipButton != null) {
                        DismissButtonView.ButtonType.fromOption(skipButton.type, isSkippable = ad.isSkippable)
                    } else {
                        null
                    }
                    scheduleDismissButtonAppearance(
                        target = DismissTarget.CLOSE,
                        type = type ?: DismissButtonView.ButtonType.CLOSE,
                        delay = 0L
                    )
                    return
                }
                controller.closeAd()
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
            *(controller.fullscreenAd?.toPairs() ?: emptyArray())
        )
        super.setup()

        // The skip button starts disabled, so clicks do nothing until it is enabled.
        binding.skipButton.isEnabled = false
        binding.skipButton.setOnClickListener { onSkipClick(it) }

        binding.muteButton.visibility = View.VISIBLE

        binding.muteButton.setOnClickListener { onMuteClick(it) }


        // The static companion stays unclickable during the video, so its click-through cannot
        // fire early.
        binding.staticCompanion.isClickable = false
        binding.installButton.setOnClickListener { onInstallClick(it) }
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
            *(controller.fullscreenAd?.toPairs() ?: emptyArray())
        )
        if (controller.hasCompanion()) {
            when (val companion = controller.getCompanion()) {
                is VastContent.Companion.Static -> {
                    // The image loads while hidden, and showCompanion makes it visible later.
                    binding.staticCompanion.visibility = View.INVISIBLE
                    binding.staticCompanion.setImageURI(
                        companion.resource.uri
                    )
                    binding.staticCompanion.setOnClickListener { onStaticCompanionClick(it) }
                }

                is VastContent.Companion.Html -> {
                    val webController = controller.getWebController() ?: return
                    webController.setContainer(binding.htmlCompanionContainer)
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
            is MainViewState -> if (controller.hasCompanion()) {
                NativeCompanionViewState
            } else {
                // Recursing with NoCompanion's state skips the companion page but still applies
                // the install-prompt check.
                createAdModel(NativeCompanionViewState)
            }
            NativeCompanionViewState -> if (controller.isInstallPromptEnabled()) {
                InstallPromptState
            } else {
                NoState
            }
            // The install prompt and NoState are terminal pages: both lead to NoState.
            InstallPromptState, NoState -> NoState
        }
    }

    private fun onInstallClick(view: View) {
        Logger.instance.d(
            LogCategory.Video,
            "Video install button was clicked",
            *(controller.fullscreenAd?.toPairs() ?: emptyArray())
        )
        controller.installPrompt()
    }

    /**
     * The touch listeners are attached only after the base class has handled the shown event.
     */
    override fun onAdShown() {
        super.onAdShown()
        listOf(binding.staticCompanion, binding.installButton).forEach {
            it.setOnTouchListener(this)
        }
    }

    private fun onStaticCompanionClick(view: View) {
        Logger.instance.d(
            LogCategory.Video,
            "Static companion was clicked",
            *(controller.fullscreenAd?.toPairs() ?: emptyArray())
        )
        controller.clickThrough()
    }

    /**
     * Every error path reports the event and then leaves the video page through destroyVideo.
     */
    private fun handleAdEvent(event: AdEvent) {
        controller.reportEvent(event)
        destroyVideo()
    }

    private fun handleVideoAction(video: UIOptions.Video) {
        // A missing action counts as SKIP, which leaves the video page. LOOP and FREEZE keep the
        // video on screen and add an immediate close button instead.
        val videoAction = video.action ?: UIOptions.Video.Action.SKIP
        when (videoAction) {
            UIOptions.Video.Action.SKIP -> destroyVideo()
            UIOptions.Video.Action.LOOP, UIOptions.Video.Action.FREEZE -> showCloseButton(video)
        }
    }

    private fun showCloseButton(video: UIOptions.Video) {
        // The button type comes only from the video skip-button option and falls back to SKIP,
        // with no skippable flag passed; the delay of 0 shows it at once.
        scheduleDismissButtonAppearance(
            type = DismissButtonView.ButtonType.fromOption(
                value = video.skipButton?.type ?: UIOptions.SkipButton.Type.SKIP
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
        if (popUp.resource?.isLocallyAvailable() == true) {
            // Reads the delay from the same option path that popUp was taken from above.
            controller.getFullscreenState().onAvailable(ad.uiOptions!!.video!!.popUp!!.delay) {
                ViewUtils.show(binding.popUpBanner)
                binding.popUpBanner.startAnimation(
                    AnimationUtils.loadAnimation(
                        controller.getAppContext(),
                        R.anim.top_to_bottom_transition
                    )
                )
                // A collapse is scheduled after foldDelay when the banner first appears, and
                // rescheduled each time the banner is expanded again.
                scheduleBannerExpand(ad.uiOptions!!.video!!.popUp!!.foldDelay)
                binding.popUpBanner.setExpandListener { isExpanded ->
                    if (isExpanded) scheduleBannerExpand(ad.uiOptions!!.video!!.popUp!!.foldDelay)
                }
                binding.popUpBanner.setInstallClickListener { controller.onPopupBannerClicked() }
            }
        }
    }

    /**
     * The install button appears only when its resource is locally available, after its configured
     * delay, sliding in from the end.
     */
    private fun setupInstallButton(ad: FullscreenAd.Vast) {
        val installButton = ad.uiOptions?.video?.installButton ?: return
        if (installButton.resource?.isLocallyAvailable() == true) {
            controller.getFullscreenState().onAvailable(ad.uiOptions!!.video!!.installButton!!.delay) {
                ViewUtils.show(binding.installButton)
                binding.installButton.startAnimation(
                    AnimationUtils.loadAnimation(
                        controller.getAppContext(),
                        R.anim.end_to_start_transition
                    )
                )
                // WOBBLE and SPARKLES act on the sparkle view, while SCALE and OPACITY animate the
                // button content; hideInstallAndAnimations clears these same views.
                when (ad.uiOptions!!.video!!.installButton!!.animation) {
                    UIOptions.Video.InstallButton.Animation.WOBBLE -> {
                        binding.sparkleView.setAnimation(
                            AnimationUtils.loadAnimation(
                                controller.getAppContext(),
                                R.anim.wobble
                            )
                        )
                    }
                    UIOptions.Video.InstallButton.Animation.SPARKLES -> {
                        binding.sparkleView.startSparkles()
                    }
                    UIOptions.Video.InstallButton.Animation.SCALE -> {
                        binding.installButtonContent.setAnimation(
                            AnimationUtils.loadAnimation(
                                controller.getAppContext(),
                                R.anim.scale_in_out
                            )
                        )
                    }
                    UIOptions.Video.InstallButton.Animation.OPACITY -> {
                        binding.installButtonContent.setAnimation(
                            AnimationUtils.loadAnimation(
                                controller.getAppContext(),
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
        controller.getFullscreenState().onAvailable(duration) {
            binding.popUpBanner.collapse()
        }
    }
}
