package app.spotlight

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import strings.StringDecoder

/**
 * Helper that applies pulsing scale animations to views.
 */
object PulseAnimator {

    /**
     * Running animators keyed by view hash code
     */
    @JvmField
    val animators = mutableMapOf<Int, Animator>()

    /**
     * Cancel animator and reset view state
     */
    fun cancelAnimation(view: View) {
        val hashCode = view.hashCode()
        animators[hashCode]?.cancel()
        animators.remove(hashCode)
        view.scaleX = 1f
        view.scaleY = 1f
    }

    /**
     * Start scale pulse animations on view
     */
    private fun startScalePulse(view: View,
                        scaleFrom: Float,
                        scaleTo: Float,
                        duration: Long,
                        repeatMode: Int) {
        cancelAnimation(view)
        val firstAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1f, scaleFrom, scaleTo)
        firstAnimator.duration = duration
        firstAnimator.repeatMode = repeatMode
        firstAnimator.repeatCount = Animation.INFINITE
        firstAnimator.interpolator = AccelerateDecelerateInterpolator()
        val secondAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1f, scaleFrom, scaleTo)
        secondAnimator.duration = duration
        secondAnimator.repeatMode = repeatMode
        secondAnimator.repeatCount = Animation.INFINITE
        secondAnimator.interpolator = AccelerateDecelerateInterpolator()
        val set = AnimatorSet()
        set.playTogether(firstAnimator, secondAnimator)
        set.start()
        animators[view.hashCode()] = set
    }

    /**
     * Pulse animates view at duration for scale from and to in reverse or repeating pattern
     */
    fun startPulse(view: View, duration: Long = 1000, from: Float = 1.0f, to: Float = 1.08f, repeatMode: Int = ObjectAnimator.REVERSE) {
        view.post {
            startScalePulse(view, from, to, duration, repeatMode)
        }
    }
}
