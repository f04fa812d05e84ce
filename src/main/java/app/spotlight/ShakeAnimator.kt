/*
 * Runs a looping shake animation on a view and tracks it per view so it can be stopped later.
 * startShake cancels any earlier animator for the same view before it starts a new one. stopShake
 * cancels and forgets that animator, then resets the view's rotation to 0.
 */
package app.spotlight

import strings.StringDecoder

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

object ShakeAnimator {
    // 存储正在执行的抖动动画，key为View的hashCode
    private val animators = mutableMapOf<Int, ObjectAnimator>()

    /**
     * 开始抖动动画
     * @param view 需要抖动的目标View
     * @return 对应的ObjectAnimator实例
     */
    fun startShake(
        view: View,
    ): ObjectAnimator {
        // 如果已经存在抖动动画，先停止
        stopShake(view)

        // 以View的中心点作为轴心
        view.pivotX = view.width.toFloat() / 2f
        view.pivotY = view.height.toFloat() / 2f

        // 构建抖动动画
        val shakeAnimator = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f
        ).apply {
            // The keyframes swing out and decay back to 0, so each 1200 ms cycle ends where the
            // next one begins and the infinite restart shows no jump.
            duration = 1200L
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE // 无限重复
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 启动动画并保存
        shakeAnimator.start()
        animators[view.hashCode()] = shakeAnimator

        return shakeAnimator
    }

    /**
     * 停止特定View的抖动动画
     * @param view 需要停止抖动的目标View
     */
    fun stopShake(view: View) {
        val viewId = view.hashCode()
        animators[viewId]?.cancel()
        animators.remove(viewId)
        view.rotation = 0f // 恢复原始角度
    }

}
