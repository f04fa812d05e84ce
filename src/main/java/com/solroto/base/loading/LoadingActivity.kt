/*
 * Binds the LoadingViewModel in initViews by passing this activity to enableActionLoading. It
 * answers the loading callbacks by showing or hiding a FragmentActionLoading in the
 * android.R.id.content container of the activity's fragment manager.
 */
package com.solroto.base.loading

import androidx.viewbinding.ViewBinding
import app.loading3.LoadingCallback
import com.obrato.vm_action.loading.FragmentActionLoading
import com.solroto.base.vm.VMActivity

/**
 * 带主动执行异步任务[LoadingViewModel]的Activity
 */
abstract class LoadingActivity<VM : LoadingViewModel, B : ViewBinding> : VMActivity<VM, B>(),
    LoadingCallback {

    override fun initViews() {
        viewModel.enableActionLoading(this, this)
    }

    override fun showLoading() {
        FragmentActionLoading.show(supportFragmentManager, android.R.id.content)
    }

    override fun dismissLoading() {
        FragmentActionLoading.hide(supportFragmentManager)
    }

}
