/*
 * Binds a LoadingViewModel in setupViews and shows or hides a FragmentActionLoading in the host
 * activity's content container. Both callbacks use requireActivity, so they throw
 * IllegalStateException when the fragment is not attached.
 */
package com.solroto.base.loading

import androidx.viewbinding.ViewBinding
import app.loading3.LoadingCallback
import com.obrato.vm_action.loading.FragmentActionLoading
import com.solroto.base.vm.VMFragment

/**
 * 带主动执行异步任务[LoadingViewModel]的Fragment
 */
abstract class LoadingFragment<VM : LoadingViewModel, B : ViewBinding> : VMFragment<VM, B>(),
    LoadingCallback {

    override fun setupViews() {
        viewModel.enableActionLoading(this, this)
    }

    override fun showLoading() {
        FragmentActionLoading.show(requireActivity().supportFragmentManager, android.R.id.content)
    }

    override fun dismissLoading() {
        FragmentActionLoading.hide(requireActivity().supportFragmentManager)
    }

}
