/*
 * Reads screen and navigation-bar sizes, converts dp and sp values to pixels, and builds random
 * opaque colors. The Context-based size helpers look up a system service by a decoded name, cast
 * it to WindowManager and read the default display's real metrics. The converters and
 * getDisplayWidth/getDisplayHeight instead read the system Resources metrics through
 * getDisplayMetrics. The Int and Float overloads of dp2px and sp2px widen to Double and delegate
 * to the Double versions.
 */
package app.text

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import strings.StringDecoder
import java.util.Random

/**
 * 获取屏幕高度（像素）。
 * 通过 WindowManager 获取显示度量信息，并返回屏幕的高度。
 * @param context 上下文对象，用于获取系统服务。
 * @return 屏幕高度（像素）。
 */
fun getScreenHeight(context: Context): Int {
    // If the as? cast yields null, getRealMetrics is skipped and the freshly built DisplayMetrics
    // returns its default height of 0.
    val dm = DisplayMetrics()
    val windowManager =
        context.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? WindowManager
    val display = windowManager?.defaultDisplay
    display?.getRealMetrics(dm)
    return dm.heightPixels
}

/**
 * 获取导航栏高度（像素）。
 * 通过比较系统显示度量和当前显示的大小来计算导航栏的高度。
 * @param context 上下文对象，用于获取系统服务。
 * @return 导航栏高度（像素）。
 */
fun getNavigationBarHeight(context: Context): Int {
    // The bar height is the real display height minus the system-reported height; e.g. 2400 real
    // and 2280 reported gives 120.
    val contentHeight: Int = Resources.getSystem().displayMetrics.heightPixels
    // This uses a hard cast, so a lookup that is not a WindowManager throws instead of yielding 0
    // as in getScreenHeight.
    val windowManager: WindowManager =
        context.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as WindowManager
    val display: Display = windowManager.defaultDisplay
    val realPoint = Point()
    display.getRealSize(realPoint)
    val realHeight: Int = realPoint.y
    val navigationBarHeight = realHeight - contentHeight
    // Negative differences are clamped to 0.
    return if (navigationBarHeight < 0) 0 else navigationBarHeight
}

/**
 * 获取屏幕宽度（像素）。
 * 通过 WindowManager 获取显示度量信息，并返回屏幕的宽度。
 * @param context 上下文对象，用于获取系统服务。
 * @return 屏幕宽度（像素）。
 */
fun getScreenWidth(context: Context): Int {
    // Same null path as getScreenHeight: width falls back to 0.
    val dm = DisplayMetrics()
    val windowManager =
        context.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? WindowManager
    val display = windowManager?.defaultDisplay
    display?.getRealMetrics(dm)
    return dm.widthPixels
}

/**
 * 按名称查找尺寸资源并获取其像素大小。
 * @param context 上下文对象，用于获取资源。
 * @return 尺寸的像素大小；找不到该资源时返回 0。
 */
fun getIdentifiedDimensionSize(context: Context): Int {
    val resources: Resources = context.resources
    val resourceId: Int =
        resources.getIdentifier(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    // getIdentifier returns 0 when nothing matches, so only a positive id is resolved.
    return if (resourceId > 0) {
        context.resources.getDimensionPixelSize(resourceId)
    } else 0
}



/**
 *获取手机屏幕宽高(px)
 */
fun getDisplayWidth(): Int {
    // Reads system Resources metrics, not the real metrics used by getScreenWidth.
    return getDisplayMetrics().widthPixels
}

fun getDisplayHeight(): Int {
    return getDisplayMetrics().heightPixels
}

/**
 * 将sp值转换为px值，保证文字大小不变
 *
 * @param spValue（SP值）
 * @return int
 */
fun sp2px(spValue: Double): Int {
    // Math.ceil rounds up; e.g. 14sp at scaledDensity 2.75 gives 38.5, returned as 39.
    val fontScale: Float = getDisplayMetrics().scaledDensity
    return Math.ceil(spValue * fontScale).toInt()
}

/**
 * dp转px
 */
fun dp2px(dpValue: Int): Int {
    return dp2px(dpValue.toDouble())
}

fun sp2px(spValue: Int): Int {
    return sp2px(spValue.toDouble())
}

fun dp2px(dpValue: Double): Int {
    // e.g. 1.5dp at density 3.0 gives 4.5, returned as 5; any small positive value yields at least
    // 1px.
    val density: Float = getDisplayMetrics().density
    return Math.ceil(dpValue * density).toInt()
}

fun dp2px(dpValue: Float): Int {
    return dp2px(dpValue.toDouble())
}

fun sp2px(spValue: Float): Int {
    return sp2px(spValue.toDouble())
}

fun getDisplayMetrics(): DisplayMetrics {
    return Resources.getSystem().displayMetrics
}

/**
 * *
 * 获取随机颜色
 *
 * @return int
 */
fun getRandomColor(): Int {
    // nextInt(16777215) gives RGB bits 0 to 0xFFFFFE, and OR with -0x1000000 sets the alpha byte
    // to 0xFF so every color is opaque.
    return Random().nextInt(16777215) or -0x1000000
}
