/*
 * Shows an ad countdown either as a circular progress bar with a seconds label, or as a reward or
 * skip text line that can have its own circular bar. setCountDownType picks the layout by showing
 * one of two containers and rotating the visible bar. It also records the type that later
 * updateProgress calls switch on, so callers should set the type first, since the field defaults
 * to CIRCLE. CountDownType.fromOption turns a UI option plus a reward flag into one of the five
 * types.
 */
package io.privonor.wave.dsp.domain.fullscreen.show.ui.adview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import io.privonor.wave.R
import io.privonor.wave.VastPlayerCountDownBinding
import io.privonor.wave.ViewUtils
import io.privonor.wave.dsp.domain.fullscreen.UIOptions

internal class CountDownView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val binding = VastPlayerCountDownBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read by updateProgress to choose which views to write; only setCountDownType changes it.
     */
    private var countDownType: CountDownType = CountDownType.CIRCLE

    /**
     * Times are treated as milliseconds, and the shown value is whole seconds left plus one: total
     * 5000 and current 1200 give 3800 / 1000 + 1 = 4, and current equal to total still gives 1.
     * updateText and textToUpdate only affect the CIRCLE branch.
     */
    internal fun updateProgress(currentTime: Int, totalTime: Int, updateText: Boolean = true, textToUpdate: String? = null) {
        when (countDownType) {
            CountDownType.CIRCLE -> {
                binding.circleViewProgressBar.max = totalTime
                // Setting secondary progress to max fills the whole secondary track behind the
                // primary progress.
                binding.circleViewProgressBar.secondaryProgress = totalTime
                binding.circleViewProgressBar.progress = currentTime
                if (updateText) {
                    // A non-null textToUpdate replaces the computed seconds.
                    binding.circleViewProgressText.text = textToUpdate ?: ((totalTime - currentTime) / 1000 + 1).toString()
                }
            }
            // REWARD and SKIP write the same label and differ only in the string resource
            // formatted with the seconds.
            CountDownType.REWARD -> {
                binding.rewardProgressText.text = context.getString(R.string.rv_progress_text, (totalTime - currentTime) / 1000 + 1)
            }
            CountDownType.SKIP -> {
                binding.rewardProgressText.text = context.getString(R.string.int_progress_text, (totalTime - currentTime) / 1000 + 1)
            }
            CountDownType.REWARD_CIRCLE -> {
                binding.rewardCircleViewProgressBar.max = totalTime
                binding.rewardCircleViewProgressBar.secondaryProgress = totalTime
                binding.rewardCircleViewProgressBar.progress = currentTime
                binding.rewardProgressText.text = context.getString(R.string.rv_progress_text, (totalTime - currentTime) / 1000 + 1)
            }
            CountDownType.SKIP_CIRCLE -> {
                binding.rewardCircleViewProgressBar.max = totalTime
                binding.rewardCircleViewProgressBar.secondaryProgress = totalTime
                binding.rewardCircleViewProgressBar.progress = currentTime
                binding.rewardProgressText.text = context.getString(R.string.int_progress_text, (totalTime - currentTime) / 1000 + 1)
            }
        }
    }

    internal fun setCountDownType(type: CountDownType) {
        countDownType = type
        when (type) {
            CountDownType.CIRCLE -> {
                ViewUtils.show(binding.circleCountdownContainer)
                ViewUtils.hide(binding.rewardCountdownContainer)
                // Turns the bar a quarter turn counterclockwise about its own centre. fillAfter
                // keeps that end position; without it the bar would return to 0 degrees once the
                // animation finishes.
                val rotate = RotateAnimation(
                    0f,
                    -90f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                rotate.fillAfter = true
                binding.circleViewProgressBar.startAnimation(rotate)
            }
            CountDownType.REWARD, CountDownType.SKIP -> {
                ViewUtils.hide(binding.circleCountdownContainer)
                ViewUtils.show(binding.rewardCountdownContainer)
                // The text-only types hide the circle that shares this container with the label.
                ViewUtils.hide(binding.rewardCircleViewProgressBar)
            }
            CountDownType.REWARD_CIRCLE, CountDownType.SKIP_CIRCLE -> {
                ViewUtils.hide(binding.circleCountdownContainer)
                ViewUtils.show(binding.rewardCountdownContainer)
                ViewUtils.show(binding.rewardCircleViewProgressBar)
                val rotate = RotateAnimation(
                    0f,
                    -90f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                rotate.fillAfter = true
                binding.rewardCircleViewProgressBar.startAnimation(rotate)
            }
        }
    }

    internal enum class CountDownType {
        CIRCLE,
        REWARD,
        REWARD_CIRCLE,
        SKIP,
        SKIP_CIRCLE;

        internal companion object {
            /**
             * isReward chooses between the reward and skip variants; CIRCLE ignores it.
             */
            fun fromOption(option: UIOptions.SkipButton.Countdown.Type, isReward: Boolean): CountDownType =
                when (option) {
                    UIOptions.SkipButton.Countdown.Type.CIRCLE -> CIRCLE
                    UIOptions.SkipButton.Countdown.Type.REWARD -> if (isReward) REWARD else SKIP
                    UIOptions.SkipButton.Countdown.Type.REWARD_CIRCLE -> if (isReward) REWARD_CIRCLE else SKIP_CIRCLE
                }
        }
    }
}
