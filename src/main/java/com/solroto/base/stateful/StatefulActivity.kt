/*
 * Base activity that connects a StatefulViewModel's loading results to the screen. In initViews it
 * turns on data and refresh loading in the view model, passing itself as both arguments, then
 * observes the view model's data: successful resources go through onDataLoaded to the subclass's
 * showData, and all others go to onLoadError. The superclass's content view is wrapped by
 * createTransitionView. A hidden error view has a reload button that starts loading again with the
 * loading view. One StatefulRefreshBinder is created lazily and returned as the state helper.
 */
package com.solroto.base.stateful

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.solroto.base.databinding.BaseErrorViewBinding
import com.solroto.base.loading.LoadingActivity
import app.loading.LoadingViewModel2
import app.loading.PagingAdapterBinder
import app.loading.StatefulRefreshBinder
import app.loading.TransitionHost
import app.loading2.LoadOptions
import app.loading2.LoadParams
import app.loading2.LoadingLauncher
import app.loading2.Resource
import app.loading2.StateHelper

abstract class StatefulActivity<VM : StatefulViewModel<M>, B : ViewBinding, M>
    : LoadingActivity<VM, B>(), TransitionHost, StateHelper<M> {

    // Built once, on first access, from createTransitionHelper()
    val lazyStateHelper: PagingAdapterBinder by lazy { createTransitionHelper() }

    override fun onDataLoaded(resource: Resource<M>) {
        showData(resource.data)
    }

    /**
     * The view is returned with visibility GONE, so it takes no layout space until something makes
     * it visible.
     */
    override fun createErrorView(context: Context): View {
        return BaseErrorViewBinding.inflate(layoutInflater).apply {
            tvReload.setOnClickListener {
                onReloadClick(this@StatefulActivity, it)
            }
        }.root.apply { visibility = View.GONE }
    }

    abstract fun showData(data: M?)

    override fun initViews() {
        super.initViews()

        viewModel.enableDataLoading(this, this)
        viewModel.enableRefreshLoading(this, this)

        observeValue(viewModel.data) {
            if (it.isSuccess()) {
                onDataLoaded(it)
            } else {
                // A resource that is not a success must carry both an error and a status, or these
                // !! assertions throw NullPointerException.
                onLoadError(it.error!!, it.status!!)
            }
        }
    }

    override fun inflateContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return createTransitionView(this, super.inflateContentView(inflater, parent))
    }

    companion object {
        /**
         * The clicked view is ignored, and the click only reloads the given activity.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        private fun onReloadClick(activity: StatefulActivity<*, *, *>, view: View) {
            activity.loadWithLoadingView()
        }
    }

    override fun createTransitionHelper(): PagingAdapterBinder = StatefulRefreshBinder(this)

    override fun handleLoadParams(params: LoadParams) {
        // params must be a LoadOptions, or this cast throws ClassCastException.
        LoadingLauncher.startLoading(params as LoadOptions, viewModel)
    }

    /**
     * This only prints the stack trace and shows nothing to the user.
     */
    override fun onLoadError(e: Throwable, params: LoadParams) {
        e.printStackTrace()
    }

    override fun getStateHelper(): PagingAdapterBinder = lazyStateHelper

    // Context declares a hidden destroy() too; the host's one is meant.
    override fun destroy() = super<TransitionHost>.destroy()
}
