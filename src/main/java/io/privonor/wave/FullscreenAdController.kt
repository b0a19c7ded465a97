/*
 * Base class for fullscreen ad screens. It drives a shared view binding from a view model.
 * Subclasses turn a ViewState into a display model in createAdModel and render it in onAdReady.
 * bindAd chains the two, and showAd first clears pending scheduler tasks so timers from an earlier
 * state cannot fire on the new one. setup registers the close handler. Dismiss buttons appear
 * after a delay through the presenter's delayScheduler, optionally with a countdown.
 */
package io.privonor.wave

import com.iab.omid.library.adjoeio.adsession.FriendlyObstructionPurpose
import io.privonor.wave.dsp.domain.fullscreen.show.ui.adview.widget.CountDownView
import io.privonor.wave.dsp.domain.fullscreen.show.ui.adview.widget.DismissButtonView

internal abstract class FullscreenAdController(
    val presenter: FullscreenAdViewModel,
    val views: AdViewBinding
) {

    /**
     * Lists the overlay controls as OMID friendly obstructions, each with a purpose and a fixed
     * name, so measurement does not count them as covering the ad.
     */
    fun createObstructions(): List<Obstruction> {
        return mutableListOf<Obstruction>().apply {
            add(Obstruction(views.muteButton, FriendlyObstructionPurpose.VIDEO_CONTROLS, "SoundControl"))
            add(Obstruction(views.skipButton, FriendlyObstructionPurpose.CLOSE_AD, "SkipVideo"))
            add(Obstruction(views.closeButton, FriendlyObstructionPurpose.CLOSE_AD, "CloseAd"))
            add(Obstruction(views.countDownView, FriendlyObstructionPurpose.OTHER, "CountdownTimerView"))
            add(Obstruction(views.companionContainer.root, FriendlyObstructionPurpose.OTHER, "AdvertiserInfo"))
            add(Obstruction(views.installButton, FriendlyObstructionPurpose.OTHER, "InstallButton"))
            add(Obstruction(views.popUpBanner, FriendlyObstructionPurpose.OTHER, "PopUpBanner"))
        }
    }

    fun bindAd(state: ViewState) = showAd(createAdModel(state))

    fun showAd(state: ViewState) {
        presenter.getDelayScheduler().clearTasks()
        onAdReady(state)
    }

    open fun setup() {
        onAdShown()
        views.closeButton.setOnClickListener {
            Logger2.analyticsLogger.logEvent(
                Logger2.LogCategory.AdState,
                "Close button was clicked",
                *(presenter.fullscreenAd?.toPairs() ?: emptyArray())
            )
            // The presenter handles the click first, so the rebind below reads the state it
            // produced.
            presenter.onCloseClicked()
            bindAd(presenter.getState())
        }
    }

    abstract fun onAdReady(state: ViewState)
    abstract fun createAdModel(state: ViewState): ViewState
    abstract fun onAdShown()
    abstract fun onDismiss()

    internal enum class DismissTarget {
        CLOSE,
        SKIP
    }

    private fun hideViews() {
        views.countDownView.hide()
        views.closeButton.hide()
        views.skipButton.hide()
    }

    fun scheduleDismissButtonAppearance(
        target: DismissTarget,
        buttonType: DismissButtonView.ButtonType,
        delay: Long,
        skipCountDown: Boolean = false,
        countDownType: CountDownView.CountDownType = CountDownView.CountDownType.CIRCLE
    ) {
        // Runs once after the delay. It hides the countdown and both dismiss buttons, then shows
        // only the target button, enabled and with the given type.
        presenter.getDelayScheduler().postOnce(delay) {
            val button = when (target) {
                DismissTarget.CLOSE -> views.closeButton
                DismissTarget.SKIP -> views.skipButton
            }
            hideViews()
            button.show()
            button.isEnabled = true
            button.setButtonType(buttonType)
        }
        if (!skipCountDown) {
            views.countDownView.setCountDownType(countDownType)
            // Shows the remaining time until the dismiss button appears
            presenter.getDelayScheduler().postTick {
                // Ticks at or past the delay draw nothing, so the countdown stops updating once
                // the button shows. For example, with a delay of 5000, tick 3000 draws 3000 of
                // 5000.
                if (it < delay) {
                    views.countDownView.show()
                    views.countDownView.updateProgress(
                        currentTime = it.toInt(),
                        totalTime = delay.toInt(),
                        textToUpdate = ""
                    )
                }
            }
        }
    }
}
