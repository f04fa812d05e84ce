/*
 * Switches which one of three views is shown, either at once or through animations that last the
 * platform's long animation time. showOnly sets visibility directly, slideSwap fades the views
 * while sliding them upward, and crossFade only fades. Each animated path hides the third view
 * right away and sets the outgoing view's alpha back to 1 once it is gone, so it can later be
 * shown again at full opacity.
 */
package app.loading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.core.ScreenUtils

object ViewTransitions {
    const val DEBUG: Boolean = false

    fun showOnly(shownView: View, hiddenView: View, otherView: View) {
        shownView.visibility = View.VISIBLE
        hiddenView.visibility = View.GONE
        otherView.visibility = View.GONE
    }

    fun slideSwap(outView: View, inView: View, otherView: View) {
        // When the incoming view is already visible, no animation runs and the other two views are
        // only hidden.
        if (inView.visibility == View.VISIBLE) {
            outView.visibility = View.GONE
            otherView.visibility = View.GONE
            return
        }
        otherView.visibility = View.GONE
        // Both views travel 40 dp. The incoming one rises from 40 dp below its place to 0, and the
        // outgoing one rises from 0 to 40 dp above.
        val shiftPx = ScreenUtils.dpToPx(40.0).toFloat()
        val enterFade =
            ObjectAnimator.ofFloat(inView, View.ALPHA, 0f, 1f)
        val enterSlide =
            ObjectAnimator.ofFloat(inView, View.TRANSLATION_Y, shiftPx, 0f)
        val exitFade =
            ObjectAnimator.ofFloat(outView, View.ALPHA, 1f, 0f)
        val exitSlide =
            ObjectAnimator.ofFloat(
                outView, View.TRANSLATION_Y, 0f, -shiftPx
            )
        AnimatorSet().apply {
            playTogether(enterFade, enterSlide, exitFade, exitSlide)
            duration =
                inView.context.resources.getInteger(android.R.integer.config_longAnimTime)
                    .toLong()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Clears any leftover offsets before the incoming view is shown, and the
                    // animators then apply their own start values.
                    inView.translationY = 0f
                    outView.translationY = 0f
                    inView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    outView.visibility = View.GONE
                    outView.alpha = 1f
                    inView.translationY = 0f
                    outView.translationY = 0f
                }
            })
            start()
        }
    }

    fun crossFade(outView: View, hiddenView: View, inView: View) {
        hiddenView.visibility = View.GONE
        // Only the end values are given, so each fade starts from the view's current alpha. An
        // inView already at alpha 1 shows no visible fade-in.
        val fadeInto =
            ObjectAnimator
                .ofFloat(inView, View.ALPHA, 1f)
        val fadeOut =
            ObjectAnimator
                .ofFloat(outView, View.ALPHA, 0f)
        AnimatorSet().apply {
            playTogether(fadeInto, fadeOut)
            duration =
                hiddenView.context.resources.getInteger(android.R.integer.config_longAnimTime)
                    .toLong()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    inView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    outView.visibility = View.GONE
                    outView.alpha = 1f
                }
            })
            start()
        }
    }
}
