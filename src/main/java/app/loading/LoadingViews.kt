package app.loading

import android.view.View
import app.core.MainThreadUtils

class LoadingViews(var firstView: View, var secondView: View, var thirdView: View) :
    ActionListener {
    override fun onStart() {
        MainThreadUtils.runOnMainThread { ViewTransitions.showOnly(secondView, firstView, thirdView) }
    }

    override fun onEvent(otherArgs: String?) {
        MainThreadUtils.runOnMainThread { ViewTransitions.slideIn(secondView, firstView, thirdView) }
    }

    override fun onStop() {
        MainThreadUtils.runOnMainThread { ViewTransitions.slideSwap(secondView, firstView, thirdView) }
    }
}
