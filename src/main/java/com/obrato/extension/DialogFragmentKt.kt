/*
 * Suspends a coroutine until a given dialog fragment is detached, by watching the fragment
 * manager's lifecycle callbacks and resuming on the matching detach.
 */
package com.obrato.extension

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun DialogFragment.awaitFragmentDetached(fragmentManager: FragmentManager) {
    suspendCancellableCoroutine<Unit> { cont ->
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
                if (fragment == this@awaitFragmentDetached) {
                    // Unregistering before resuming makes the listener fire only once.
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    cont.resume(Unit)
                }
            }
        }
        // false skips fragments in child managers, so only direct fragments are observed.
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
        cont.invokeOnCancellation { fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks) }
    }
}
