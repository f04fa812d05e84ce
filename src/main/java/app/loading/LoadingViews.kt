package app.loading

import android.view.View
import app.core.runOnMainThread

class LoadingViews(var firstView: View, var secondView: View, var thirdView: View) :
    ActionListener {
    override fun hideAll() {
        runOnMainThread { ViewTransitions.showOnly(secondView, firstView, thirdView) }
    }

    override fun setLabel(otherArgs: String?) {
        runOnMainThread { ViewTransitions.crossFade(secondView, firstView, thirdView) }
    }

    override fun resetAll() {
        runOnMainThread { ViewTransitions.slideSwap(secondView, firstView, thirdView) }
    }
}
