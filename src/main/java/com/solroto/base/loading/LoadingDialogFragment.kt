/*
 * Gives a dialog fragment action-loading through its LoadingViewModel, placing the loading
 * fragment in the host activity's content view through the activity's fragment manager, not the
 * dialog's own.
 */
package com.solroto.base.loading

import android.content.DialogInterface
import androidx.viewbinding.ViewBinding
import app.loading3.LoadingCallback
import com.obrato.vm_action.loading.FragmentActionLoading
import com.solroto.base.vm.VMDialogFragment

/**
 * 带主动执行异步任务[LoadingViewModel]的Dialog
 */
abstract class LoadingDialogFragment<VM : LoadingViewModel, B : ViewBinding> :
    VMDialogFragment<VM, B>(), LoadingCallback {

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The overlay is hidden whenever the dialog goes away, and any error from hiding is
        // printed, not rethrown, so dismissal still completes.
        try {
            dismissLoading()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        viewModel.enableActionLoading(this, this)
    }

    override fun showLoading() {
        FragmentActionLoading.show(requireActivity().supportFragmentManager, android.R.id.content)
    }

    override fun dismissLoading() {
        FragmentActionLoading.hide(requireActivity().supportFragmentManager)
    }
}
