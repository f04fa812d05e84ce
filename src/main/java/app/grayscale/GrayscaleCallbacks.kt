/*
 * Applies a grayscale color filter to each new activity's window through the lifecycle callbacks,
 * once register has been called on the application. The filter is set as a hardware layer paint on
 * the decor view, so it covers the whole window. Only onActivityCreated acts; the other callbacks
 * do nothing.
 */
package app.grayscale

import android.app.Activity
import android.app.Application
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View

/**
 * 自定义灰阶效果
 */
object GrayscaleCallbacks : Application.ActivityLifecycleCallbacks {
  /**
   * Saturation 0 drops all color, so every pixel keeps only its gray level. Null views are
   * ignored.
   */
  fun applyGrayscale(view: View?) {
    if (view == null) return
    val cm = ColorMatrix()
    cm.setSaturation(0f)
    val cf = ColorMatrixColorFilter(cm)
    val paint = Paint().apply { colorFilter = cf }
    // 设置硬件加速
    view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
  }

  /**
   * The default ColorMatrix is the identity, so colors pass through unchanged, but the view still
   * keeps a hardware layer.
   */
  fun removeGrayscale(view: View?) {
    if (view == null) return
    val cm = ColorMatrix()
    val cf = ColorMatrixColorFilter(cm)
    val paint = Paint().apply { colorFilter = cf }
    // 设置硬件加速
    view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
  }

  /**
   * Activities created before register was called never receive this.
   */
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    activity.window?.let { window -> applyGrayscale(window.decorView) }
  }

  override fun onActivityDestroyed(activity: Activity) = Unit
  override fun onActivityPaused(activity: Activity) = Unit
  override fun onActivityResumed(activity: Activity) = Unit
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
  override fun onActivityStarted(activity: Activity) = Unit
  override fun onActivityStopped(activity: Activity) = Unit

  /**
   * Must run before the activities to be grayed are created.
   */
  fun register(application: Application) {
    application.registerActivityLifecycleCallbacks(GrayscaleCallbacks)
  }
}
