/*
 * Animates a ProgressBar from 0 to a target value. An ObjectAnimator drives an int property, waits
 * for the start delay, then eases in and out over the given duration.
 */
package app.spotlight

import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import strings.StringDecoder

object ProgressAnimator {
    fun animate(
        progressBar: ProgressBar,
        progressTo: Int,
        startDelay: Long = 200,
        animationDuration: Long = 1000
    ) {
        // The animated property's name comes from StringDecoder.decode. ObjectAnimator finds the
        // matching setter on the ProgressBar by that name.
        val animation = ObjectAnimator.ofInt(
            progressBar,

            StringDecoder.decode(byteArrayOf(), byteArrayOf()),

            0, progressTo
        )

        animation.startDelay = startDelay
        animation.duration = animationDuration
        animation.interpolator = AccelerateDecelerateInterpolator()

        animation.start()
    }
}
