/*
 * Runs one endless back-and-forth animator per view, stored under the view's hashCode. Starting a
 * jump first cancels any animator for that view. Cancelling stops the animator, drops it from the
 * map and resets translationY to 0. Animators stay in the map until cancelled.
 */
package app.spotlight

import android.animation.ObjectAnimator
import strings.StringDecoder
import android.view.View

object JumpAnimator {
    private val animators = mutableMapOf<Int, ObjectAnimator>()

    fun cancelJump(view: View) {
        animators[view.hashCode()]?.cancel()
        animators.remove(view.hashCode())
        view.translationY = 0f
    }


    // 便捷批量操作
    fun cancelAll(vararg views: View) {
        views.forEach { cancelJump(it) }
    }

    fun startJump(view: View, from: Float = 0f, to: Float = 20f): ObjectAnimator {
        cancelJump(view)

        // Each pass takes 800 ms, then reverses, from "from" to "to" and back, indefinitely.
        return ObjectAnimator.ofFloat(view, StringDecoder.decode(byteArrayOf(), byteArrayOf()), from, to).apply {
            duration = 800
            repeatMode = ObjectAnimator.REVERSE  // 来回跳动
            repeatCount = ObjectAnimator.INFINITE
            start()
        }.also {
            animators[view.hashCode()] = it
        }
    }


    fun startJumpAll(views: Array<View>, from: Float = 0f, to: Float = 20f) {
        views.forEach {
            startJump(it, from, to)
        }
    }

}
