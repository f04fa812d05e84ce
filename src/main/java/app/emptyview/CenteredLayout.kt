/*
 * Wraps one given child view in a RelativeLayout, placing it at the top and horizontally centered,
 * then before each draw passes the layout to an AnchorPositioner through updateTranslation. The
 * layout takes its full size from the measure specs and always reports itself as not focused.
 */
package app.emptyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnPreDrawListener
import android.widget.RelativeLayout

abstract class CenteredLayout @JvmOverloads constructor(val child: View,
                                                        context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private val helper = AnchorPositioner(context)

    var inCenter = CenterMode.CENTER

    init {
        addChildCentered()
        // Returning true lets each draw go ahead after updateTranslation has run.
        viewTreeObserver.addOnPreDrawListener(OnPreDrawListener {
            helper.updateTranslation(this@CenteredLayout)
            return@OnPreDrawListener true
        });
    }

    fun addChildCentered() {
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        addView(child, params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces the measured size with the spec sizes, so an AT_MOST 1080 width spec gives 1080
        // rather than the child's width.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec))
    }

    //始终报告为未获得焦点
    override fun isFocused(): Boolean {
        return false
    }

}
