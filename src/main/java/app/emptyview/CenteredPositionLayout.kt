/*
 * Concrete CenteredLayout whose constructor also sets the center mode, defaulting to CENTER.
 */
package app.emptyview

import android.content.Context
import android.view.View

class CenteredPositionLayout(child: View, context: Context, centerMode: CenterMode = CenterMode.CENTER)
    : CenteredLayout(child, context) {

    init {
        inCenter = centerMode
    }
}
