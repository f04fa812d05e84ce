/*
 * A CenteredLayout whose child is a freshly inflated loading layout, created once per instance.
 */
package app.emptyview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.obrato.vm_action.R

internal class StatusView : CenteredLayout {
    companion object{
        @SuppressLint("InflateParams")
        fun inflateLoadingView(context: Context): View {
            // Inflating with a null parent means the layout's root layout_ attributes are not
            // applied; CenteredLayout receives the bare view.
            return LayoutInflater.from(context)
                .inflate(R.layout.vmDataLoading, null, false)
        }
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    /**
     * Every constructor ends here, and the loading view is inflated before the super call.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(inflateLoadingView(context), context, attrs, defStyleAttr)
}
