/*
 * Accepts every dispatch and changes nothing, leaving the layout as it is.
 */
package app.ui.inset

import android.app.Activity
import android.view.View

class NoOpTopInserter : ActionDispatcher {
    override fun dispatch(activity: Activity, root: View?, topPadding: Int) = Unit
}
