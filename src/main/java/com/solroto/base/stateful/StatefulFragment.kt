/*
 * Base fragment that connects a StatefulViewModel's loading results to the screen. In setupViews
 * it turns on data and refresh loading in the view model, passing itself as both arguments, then
 * observes the view model's data: successful resources go through onDataLoaded to showData, and
 * all others go to onLoadError. The content view is wrapped by createTransitionView using the
 * fragment's context. The error view starts hidden, and its reload button calls
 * loadWithLoadingView. A private, lazily built StatefulRefreshBinder serves as the state helper.
 */
package com.solroto.base.stateful

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.solroto.base.databinding.BaseErrorViewBinding
import com.solroto.base.loading.LoadingFragment
import app.loading.LoadingViewModel2
import app.loading.PagingAdapterBinder
import app.loading.StatefulRefreshBinder
import app.loading.TransitionHost
import app.loading2.LoadOptions
import app.loading2.LoadParams
import app.loading2.LoadingLauncher
import app.loading2.Resource
import app.loading2.StateHelper

abstract class StatefulFragment<VM : StatefulViewModel<M>, B : ViewBinding, M>
    : LoadingFragment<VM, B>(), TransitionHost, StateHelper<M> {

    // Built once, on first access, from createTransitionHelper()
    private val lazyStateHelper: PagingAdapterBinder by lazy { createTransitionHelper() }

    override fun onDataLoaded(resource: Resource<M>) {
        showData(resource.data)
    }

    override fun createErrorView(context: Context): View {
        return BaseErrorViewBinding.inflate(layoutInflater).apply {
            tvReload.setOnClickListener {
                onReloadClick(this@StatefulFragment, it)
            }
        }.root.apply { visibility = View.GONE }
    }

    abstract fun showData(data: M?)

    override fun setupViews() {
        super.setupViews()

        viewModel.enableDataLoading(this, this)
        viewModel.enableRefreshLoading(this, this)

        viewModel.data.observe {
            if (it.isSuccess()) {
                onDataLoaded(it)
            } else {
                // A resource that is not a success must carry both an error and a status, or these
                // !! assertions throw NullPointerException.
                onLoadError(it.error!!, it.status!!)
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = super.createContentView(inflater, parent)
        // requireContext() throws IllegalStateException if the fragment is not attached, so this
        // must run while the fragment has a host.
        return createTransitionView(requireContext(), view)
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        private fun onReloadClick(fragment: StatefulFragment<*, *, *>, view: View) {
            fragment.loadWithLoadingView()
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

}
