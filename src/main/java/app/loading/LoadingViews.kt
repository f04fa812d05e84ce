/*
 * Switches a screen between its loading, error and content views. Each call posts its transition
 * to the main thread, so it can be invoked from any thread.
 */
package app.loading

import android.view.View
import app.core.runOnMainThread

class LoadingViews(var contentView: View, var loadingView: View, var errorView: View) :
    ActionListener {
    override fun showLoadingView() {
        runOnMainThread { ViewTransitions.showOnly(loadingView, contentView, errorView) }
    }

    /**
     * The message is not passed to the transition.
     */
    override fun showErrorView(message: String?) {
        runOnMainThread { ViewTransitions.crossFade(loadingView, contentView, errorView) }
    }

    /**
     * All three transitions take the views in the same order: loading, content, error.
     */
    override fun showContentView() {
        runOnMainThread { ViewTransitions.slideSwap(loadingView, contentView, errorView) }
    }
}
