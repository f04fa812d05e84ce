/*
 * Runs one endless three-second sway per view, moving a float property through 0, −amplitude, 0,
 * +amplitude, 0 at constant speed. The map of running animators, keyed by the view's hashCode,
 * lets a later shake or cancel stop the earlier one.
 */
package app.spotlight

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import android.view.animation.LinearInterpolator
import strings.StringDecoder

object SwayAnimator {

    private val animators = mutableMapOf<Int, ObjectAnimator>()

    fun shake(view: View, amplitude: Float, fraction: Float) {
        // Stops any sway already on this view, so two never run on it together.
        cancel(view)

        val hash = view.hashCode()

        val animator = ObjectAnimator.ofFloat(
            view, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            0f, -amplitude, 0f, amplitude, 0f
        )

        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.duration = 3000

        // fraction sets the starting phase: 0.25 starts at −amplitude, 750 ms into the cycle.
        // Below API 22 every sway starts at 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            animator.setCurrentFraction(fraction)
        }

        animator.start()
        animators[hash] = animator
    }

    fun cancel(view: View) {
        val hash = view.hashCode()
        val animator = animators[hash]
        animator?.cancel()
        animators.remove(hash)
    }
}
