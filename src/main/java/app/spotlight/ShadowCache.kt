/*
 * Renders soft rounded-rectangle shadows into bitmaps and keeps recent results in a small cache.
 * getShadow checks the cache first and calls drawShadow only on a miss, storing what it draws,
 * while clear empties the cache. Every draw reconfigures one shared Paint with the current color
 * and blur.
 */
package app.spotlight

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.collection.LruCache
import androidx.core.graphics.createBitmap

/**
 * 阴影生成共用类，提供不同样式的控件阴影。
 */
object ShadowCache {


    /**
     * 阴影生成参数
     */
    data class ShadowParams(
        val width: Int,
        val height: Int,
        val shadowWidth: Int,
        val shadowHeight: Int,
        val color: Int,
        val blurRadius: Int,
        val cornerRadius: Int,
        val offsetTop: Int = 0,
        val insetBottom: Int = 0,
        val offsetLeft: Int = 0,
        val insetRight: Int = 0
    )

    /**
     * Keyed by ShadowParams value equality, so equal params share one Bitmap instance; with
     * default entry-count sizing at most 4 bitmaps are kept.
     */
    private val bitmapCache = LruCache<ShadowParams, Bitmap>(4)

    /**
     * 生成阴影的 Bitmap。
     */
    fun drawShadow(params: ShadowParams): Bitmap {
        val bitmap = createBitmap(params.width, params.height)
        val canvas = Canvas(bitmap)

        paint.color = params.color
        /**
         * OUTER blur paints only the fuzzy halo outside the shape and leaves the rectangle's
         * inside transparent.
         */
        paint.maskFilter = BlurMaskFilter(params.blurRadius.toFloat(), BlurMaskFilter.Blur.OUTER)

        /**
         * The shadow rect is centered in the bitmap and then its edges move inward by the offsets:
         * width 100, shadowWidth 80, offsetLeft 4, insetRight 6 gives left 14, right 84.
         */
        val left = (params.width - params.shadowWidth) / 2 + params.offsetLeft
        val right = (params.width - params.shadowWidth) / 2 + params.shadowWidth - params.insetRight
        val top = (params.height - params.shadowHeight) / 2 + params.offsetTop
        val bottom = (params.height - params.shadowHeight) / 2 + params.shadowHeight - params.insetBottom

        val rect = RectF(
            left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()
        )

        canvas.drawRoundRect(rect, params.cornerRadius.toFloat(), params.cornerRadius.toFloat(), paint)

        return bitmap
    }

    /**
     * 获取 Bitmap（优先从缓存中获取）
     */
    fun getShadow(params: ShadowParams): Bitmap {
        return bitmapCache[params] ?: run {
            val bitmap = drawShadow(params)
            bitmapCache.put(params, bitmap)
            bitmap
        }
    }

    fun clear() {
        bitmapCache.evictAll()
    }

    private val paint = Paint(
        Paint.DITHER_FLAG or Paint.ANTI_ALIAS_FLAG
    )


}
