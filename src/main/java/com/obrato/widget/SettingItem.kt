/*
 * Builds a settings row from an inflated layout holding an icon, a title, a right-hand text and a
 * switch. Each property reads and writes straight through to a view in binding, so the views
 * themselves hold all state. The init block applies the styled attributes through these same
 * setters, after binding has been created by its earlier initializer. It then sets the switch
 * highlight colour.
 */
package com.obrato.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat
import com.obrato.widget.databinding.HbViewSettingItemBinding

class SettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attaches the inflated layout to this FrameLayout; it is declared before init so that it
     * exists when init uses it.
     */
    val binding: HbViewSettingItemBinding =
        HbViewSettingItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 显示的开关，默认为隐藏
     */
    var switch: SwitchCompat = binding.rightSwitch

    var iconVisible: Boolean
        get() = binding.icon.visibility == View.VISIBLE
        set(visible) {
            binding.icon.visibility = if (visible) View.VISIBLE else View.GONE
        }
    /**
     * The switch and the right text are shown one at a time: true shows the switch and hides the
     * text, false does the reverse, and GONE means the hidden view takes no space.
     */
    var showSwitch: Boolean
        get() = binding.rightSwitch.visibility == View.VISIBLE
        set(visible) {
            binding.rightSwitch.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.rightText.visibility = if (!visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    /**
     * The arrow is the end compound drawable of the right text, so it is only seen while
     * showSwitch is false.
     */
    fun setArrowVisible(visible: Boolean) {
        if (visible)
            binding.rightText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.l丨,
                0
            )
        else {
            binding.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    var icon: Drawable?
        get() = binding.icon.drawable
        set(drawable) {
            binding.icon.setImageDrawable(drawable)
        }

    fun setIcon(@DrawableRes resId: Int) {
        binding.icon.setImageResource(resId)
    }

    var rightText: CharSequence
        get() = binding.rightText.text
        set(text) {
            binding.rightText.text = text
        }

    var title: CharSequence
        get() = binding.title.text
        set(text) {
            binding.title.text = text
        }

    init {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.i丨LLi1i丨1,
            defStyleAttr,
            0
        )
        icon = typedArray.getDrawable(R.styleable.l丨Ii丨)
        // A missing title becomes an empty string, since title is non-null.
        title = typedArray.getString(R.styleable.i丨丨丨l) ?: ""
        showSwitch = typedArray.getBoolean(R.styleable.lIiL, false)
        iconVisible = typedArray.getBoolean(R.styleable.iLI1IIl, true)
        setArrowVisible(typedArray.getBoolean(R.styleable.iil1L丨l1, true))
        typedArray.recycle()
        // The literal is a Long in Kotlin; toInt keeps the same 32 ARGB bits as a colour Int.
        binding.rightSwitch.setHighlightColor(0xFF01D2A5.toInt())
    }
}
