/*
 * Takes the content root, the first child of android.R.id.content, and adds the padded view across
 * its full width. Nothing happens when the root or the view is missing.
 */
package app.ui.inset

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updatePadding

/**
 * Lays the view over the top of a FrameLayout content, padded down by [topPadding] pixels.
 */
class FrameTopInserter : ActionDispatcher {
    override fun dispatch(activity: Activity, root: View?, topPadding: Int) {
        // A content root of any other layout type also casts to null, so the view is not added.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? FrameLayout
        if (content == null || root == null) return
        root.updatePadding(top = topPadding)
        content.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
