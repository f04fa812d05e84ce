/*
 * show adds the overlay under a fixed tag into the given container, and hide removes whatever
 * fragment holds that tag. Both commit with state loss allowed, so they don't throw after the
 * activity has saved its state, but such a change may not be restored.
 */
package com.obrato.vm_action.loading

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obrato.vm_action.R

/**
 * A blocking loading overlay laid over a container of the screen.
 */
class FragmentActionLoading : Fragment(R.layout.ixsaNiaLoading) {
    companion object {
        private val TAG = FragmentActionLoading::class.java.name

        fun show(fm: FragmentManager, @IdRes containerId: Int) {
            // An overlay already added under TAG makes show do nothing.
            if (fm.findFragmentByTag(TAG) == null) {
                fm.beginTransaction().add(containerId, FragmentActionLoading(), TAG).commitAllowingStateLoss()
            }
        }

        // Runs after the transactions already queued, so an overlay still being added is removed too.
        fun hide(fm: FragmentManager) {
            fm.beginTransaction().runOnCommit {
                fm.findFragmentByTag(TAG)?.let { fm.beginTransaction().remove(it).commitAllowingStateLoss() }
            }.commitAllowingStateLoss()
        }
    }
}
