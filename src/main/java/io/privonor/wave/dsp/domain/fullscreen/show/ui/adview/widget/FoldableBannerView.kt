/*
 * Shows an app banner that folds between an expanded group and a minimized group with a 300 ms
 * slide-and-fade transition, reporting each actual change of state to an optional expand listener.
 * Taps on the install button or the expanded background go to an install callback, and the expand
 * button unfolds the banner. hasRating remembers whether a rating was set, so expanding restores
 * the rating views that collapsing hid.
 */
package io.privonor.wave.dsp.domain.fullscreen.show.ui.adview.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import io.privonor.wave.FoldableBannerBinding
import io.privonor.wave.ViewUtils

internal class FoldableBannerView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        // Kotlin runs the property initializers, including binding, before this body, so the views
        // exist when listeners are attached.
        bindClickListeners()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bindClickListeners()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bindClickListeners()
    }

    private val binding = FoldableBannerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts expanded, so the first effective call is collapse. Repeated calls in the same
     * direction do nothing and fire no listener.
     */
    private var expanded = true
    private var expandListener: ((Boolean) -> Unit)? = null
    private var installClickListener: (() -> Unit)? = null
    private val transitionSet =
        TransitionSet()
            .apply {
                // Slide and fade run at the same time over one shared duration.
                ordering = TransitionSet.ORDERING_TOGETHER
                addTransition(Slide())
                addTransition(Fade())
                duration = 300L
            }
    private var hasRating = false

    private fun bindClickListeners() {
        binding.bannerExpandButton.apply { setOnClickListener(::expandOnClick) }
        listOf(binding.bannerInstallButton, binding.bannerExpandedBackground)
            .forEach {
                it.setOnClickListener(::notifyInstallClick)
            }
    }

    internal fun collapse() {
        if (expanded) {
            expanded = false
            // Must run before the visibility changes so the transition records the starting layout
            // and animates to the new one.
            TransitionManager.beginDelayedTransition(this, transitionSet)
            binding.expandedGroup.visibility = View.GONE
            // Rating views are hidden whenever the banner collapses, whatever hasRating says.
            updateRatingVisibility(false)
            binding.minimizedGroup.visibility = View.VISIBLE
            expandListener?.invoke(expanded)
        }
    }

    internal fun expand() {
        if (!expanded) {
            expanded = true
            TransitionManager.beginDelayedTransition(this, transitionSet)
            binding.expandedGroup.visibility = View.VISIBLE
            updateRatingVisibility(hasRating)
            binding.minimizedGroup.visibility = View.GONE
            expandListener?.invoke(expanded)
        }
    }

    internal fun setExpandListener(onExpand: (Boolean) -> Unit) {
        expandListener = onExpand
    }

    internal fun setIconUri(uri: Uri) {
        ViewUtils.show(binding.bannerIcon)
        binding.bannerIcon.setImageURI(uri)
    }

    internal fun setInstallClickListener(onInstallClick: () -> Unit) {
        installClickListener = onInstallClick
    }

    internal fun setRating(rating: String) {
        // An empty string counts as no rating and hides both rating views.
        hasRating = rating.isNotEmpty()
        if (hasRating) {
            binding.bannerRatingText.text = rating
            updateRatingVisibility(true)
        } else {
            updateRatingVisibility(false)
        }
    }

    internal fun setTitle(title: String) {
        binding.bannerTitle.text = title
        ViewUtils.show(binding.bannerTitle)
    }

    /**
     * The View parameter is unused; it is there so the function reference matches
     * View.OnClickListener.
     */
    private fun expandOnClick(view: View) {
        expand()
    }

    private fun updateRatingVisibility(showRating: Boolean) {
        if (showRating) {
            ViewUtils.show(binding.bannerRatingText)
            ViewUtils.show(binding.bannerRatingStar)
        } else {
            ViewUtils.hide(binding.bannerRatingText)
            ViewUtils.hide(binding.bannerRatingStar)
        }
    }

    /**
     * Does nothing if no install callback has been set.
     */
    private fun notifyInstallClick(view: View) {
        installClickListener?.invoke()
    }
}
