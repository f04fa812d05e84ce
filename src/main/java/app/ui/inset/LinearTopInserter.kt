/*
 * Takes the content root, the first child of android.R.id.content, and puts the padded view at its
 * top, full width. Nothing happens when either is missing.
 */
package app.ui.inset

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updatePadding

/**
 * Puts the view first in a LinearLayout content, padded down by [topPadding] pixels.
 */
class LinearTopInserter : ActionDispatcher {
    override fun dispatch(activity: Activity, root: View?, topPadding: Int) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? LinearLayout
        if (content == null || root == null) return
        root.updatePadding(top = topPadding)
        // Index 0 places the view before the existing children, pushing them down.
        content.addView(root, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
