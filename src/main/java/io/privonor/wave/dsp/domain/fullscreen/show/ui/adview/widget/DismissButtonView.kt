/*
 * Renders the ad's dismiss control as either a single icon (fast forward, close or skip) or a
 * reward container holding an icon and a text label, switching between them with setButtonType.
 * ButtonType.fromOption maps a UI option to a type and uses the reward flag only for the
 * reward-granted options. Click and touch listeners are forwarded to both inner icons rather than
 * kept on the frame, so whichever layout is visible delivers the event.
 */
package io.privonor.wave.dsp.domain.fullscreen.show.ui.adview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.privonor.wave.DismissButtonBinding
import io.privonor.wave.R
import io.privonor.wave.ViewUtils
import io.privonor.wave.dsp.domain.fullscreen.UIOptions

internal class DismissButtonView : FrameLayout {
    /**
     * The frame itself stays non-clickable; taps are handled by the inner icons that receive the
     * listeners.
     */
    constructor(context: Context) : super(context) {
        isClickable = false
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isClickable = false
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isClickable = false
    }

    private val binding = DismissButtonBinding.inflate(LayoutInflater.from(context), this)

    internal enum class ButtonType {
        FAST_FORWARD,
        CLOSE,
        SKIP,
        REWARD_CLOSE,
        REWARD_SKIP;

        internal companion object {
            /**
             * isReward defaults to false, so the reward-granted options fall back to plain SKIP or
             * CLOSE unless a caller passes true.
             */
            fun fromOption(option: UIOptions.SkipButton.Type, isReward: Boolean = false) = when(option) {
                UIOptions.SkipButton.Type.FAST_FORWARD -> FAST_FORWARD
                UIOptions.SkipButton.Type.SKIP -> SKIP
                UIOptions.SkipButton.Type.CLOSE -> CLOSE
                UIOptions.SkipButton.Type.REWARD_GRANTED_SKIP -> if (isReward) REWARD_SKIP else SKIP
                UIOptions.SkipButton.Type.REWARD_GRANTED_CLOSE -> if (isReward) REWARD_CLOSE else CLOSE
            }
        }
    }

    internal fun setButtonType(type: ButtonType) {
    when (type) {
        ButtonType.FAST_FORWARD -> {
            ViewUtils.show(binding.closeIcon)
            ViewUtils.hide(binding.rewardCloseContainer)
            binding.closeIcon.setImageResource(R.drawable.ic_privonor_full_ad_fast_forward)
        }
        ButtonType.CLOSE -> {
            ViewUtils.show(binding.closeIcon)
            ViewUtils.hide(binding.rewardCloseContainer)
            binding.closeIcon.setImageResource(R.drawable.ic_privonor_full_ad_close)
        }
        ButtonType.SKIP -> {
            ViewUtils.show(binding.closeIcon)
            ViewUtils.hide(binding.rewardCloseContainer)
            binding.closeIcon.setImageResource(R.drawable.ic_privonor_full_ad_skip)
        }
        // Both reward types show the same label text and differ only in the icon drawn.
        ButtonType.REWARD_CLOSE -> {
            ViewUtils.hide(binding.closeIcon)
            ViewUtils.show(binding.rewardCloseContainer)
            binding.rewardCloseIcon.setImageResource(R.drawable.ic_privonor_full_ad_close)
            binding.rewardText.text = context.getString(R.string.reward_close_btn_text)
        }
        ButtonType.REWARD_SKIP -> {
            ViewUtils.hide(binding.closeIcon)
            ViewUtils.show(binding.rewardCloseContainer)
            binding.rewardCloseIcon.setImageResource(R.drawable.ic_privonor_full_ad_skip)
            binding.rewardText.text = context.getString(R.string.reward_close_btn_text)
        }
    }
    }

    /**
     * Does not call super, so the frame never gets the listener. The same listener goes to both
     * icons, and null clears both.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        listOf(binding.closeIcon, binding.rewardCloseIcon).forEach {
            it.setOnClickListener(listener)
        }
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        listOf(binding.closeIcon, binding.rewardCloseIcon).forEach {
            it.setOnTouchListener(listener)
        }
    }
}
