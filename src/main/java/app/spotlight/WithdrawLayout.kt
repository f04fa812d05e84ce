/*
 * Inflates the withdraw layout into this FrameLayout, attached as its child, and exposes its
 * views: root, icon, balance text and withdraw button. The balance property reads and writes the
 * balance TextView's text as a String.
 */
package app.spotlight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.aries.ui.view.radius.RadiusLinearLayout
import com.obrato.widget.databinding.WidgetLayoutWithdrawBinding

class WithdrawLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    // 整个布局
    val bg: RadiusLinearLayout
        get() = binding.root
    /**
     * Initialized during construction, so bg's getter, which has no backing field, can be declared
     * above it.
     */
    private val binding: WidgetLayoutWithdrawBinding =
        WidgetLayoutWithdrawBinding.inflate(LayoutInflater.from(context), this, true)

    // 图标
    val icon: ImageView get() = binding.icon

    // 余额
    var balance: String
        get() = binding.tvBalance.text.toString()
        set(value) {
            // The string is shown as-is, with no formatting added.
            binding.tvBalance.text = value
        }
    val tvBalance: TextView get() = binding.tvBalance

    // 提现按钮
    val tvWithdraw: View get() = binding.tvWithdraw

}
