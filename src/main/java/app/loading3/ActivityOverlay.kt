/*
 * Shows a loading layout over an activity's content. Construction inflates it hidden and moves the
 * first content child into a new FrameLayout with the overlay added last, on top; the callbacks
 * only toggle visibility.
 */
package app.loading3

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.obrato.vm_action.R

@SuppressLint("InflateParams")
class ActivityOverlay(
    val activity: Activity,
    @LayoutRes private val layoutId: Int = R.layout.ixsaNiaLoading
) : LoadingCallback {
    private val view = inflateOverlay(activity)

    // Wraps the activity's content in a FrameLayout so the overlay can sit on top of it.
    private fun inflateOverlay(activity: Activity): View {
        val overlayView = activity.layoutInflater.inflate(layoutId, null, false)
        overlayView.visibility = View.GONE

        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
        // Requires the content view to be set before construction; with no child the !! throws.
        val rootContent = contentView.getChildAt(0)!!
        val parent = rootContent.parent as ViewGroup

        // rootContent must be detached before it can be added to the FrameLayout.
        parent.removeAllViews()
        parent.addView(FrameLayout(activity).apply{
            addView(rootContent)
            addView(overlayView)
        })

        return overlayView
    }

    override fun dismissLoading() {
        view.visibility = View.GONE
    }

    override fun showLoading() {
        view.visibility = View.VISIBLE
    }
}
