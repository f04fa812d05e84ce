/*
 * Checks which requested permissions are not yet held and asks only for those, through a headless
 * RequestFragment added to the calling fragment's child manager. That fragment launches the system
 * request in onCreate and reports through Callback. from must be called before requestPermissions,
 * since the target fragment is lateinit. When nothing is missing, onGranted runs at once and no
 * fragment is added.
 */
package com.zennerel.force.utils

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for permissions on behalf of a fragment: onGranted when all are granted, otherwise onDenied
 * with those refused, or onDeniedForever with those the system no longer asks for.
 */
class PermissionUtil private constructor() {

    interface Callback {
        fun onGranted()
        fun onDenied(permissions: List<String>?)
        fun onDeniedForever(permissions: List<String>?)
    }

    private lateinit var fragment: Fragment

    fun from(fragment: Fragment): PermissionUtil {
        this.fragment = fragment
        return this
    }

    fun requestPermissions(permissions: Array<String>, callback: Callback) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(fragment.requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onGranted()
            return
        }
        val request = RequestFragment()
        request.permissions = missing.toTypedArray()
        request.callback = callback
        // The transaction is committed asynchronously, so the request starts later, when
        // RequestFragment reaches onCreate.
        fragment.childFragmentManager.beginTransaction().add(request, null).commitAllowingStateLoss()
    }

    /** Headless fragment that holds one request and removes itself when answered. */
    class RequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var callback: Callback? = null

        /**
         * Registered as a property initializer, before onCreate, which registerForActivityResult
         * requires.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val denied = result.filterValues { !it }.keys.toList()
            // A refused permission with no rationale to show counts as refused for good; e.g.
            // {CAMERA=false, RECORD_AUDIO=true}, with no rationale for CAMERA, gives
            // onDeniedForever([CAMERA]).
            val forever = denied.filter { !shouldShowRequestPermissionRationale(it) }
            when {
                denied.isEmpty() -> callback?.onGranted()
                // A mix goes here with only the forever ones, so onDenied runs only when every
                // refused permission may still be asked again.
                forever.isNotEmpty() -> callback?.onDeniedForever(forever)
                else -> callback?.onDenied(denied)
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (callback == null) {
                // Recreated without its request: nothing to ask.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else {
                launcher.launch(permissions)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance() = PermissionUtil()
    }
}
