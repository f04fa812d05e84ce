/*
 * Sizes a view so that its width follows the parent's measure spec while its height comes from a
 * dimension resource looked up by name on every measure pass, ignoring the height spec.
 */
package app.spotlight

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import strings.StringDecoder

/**
 * View whose measured height is a dimension resource looked up by name.
 */
class ResourceHeightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    @SuppressLint("DiscouragedApi")
    fun getResourceHeight(context: Context): Int {
        // getIdentifier returns 0 when no resource matches, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        val resourceId: Int =
            context.resources.getIdentifier(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return context.resources.getDimensionPixelSize(resourceId)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the spec size for EXACTLY or AT_MOST, and the suggested minimum width for
        // UNSPECIFIED.
        val widthUsed = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        setMeasuredDimension(widthUsed, getResourceHeight(context))
    }
}
