/*
 * Switches fragments in one synchronous transaction and records the last shown tag in currentTag,
 * which removeFragment clears for its tag.
 */
package app.fragment

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one fragment per tag in a container: each is created once by [fragmentFactory] and added
 * under its tag, then shown while the other tags' fragments are hidden.
 */
class FragmentSwitcher(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int,
    private val fragmentFactory: (tag: String) -> Fragment?,
) {
    var currentTag: String? = null
        private set

    fun showFragment(tag: String, allTags: List<String>, bundle: Bundle?) {
        val transaction = fragmentManager.beginTransaction()
        // Only tags listed in allTags are hidden, so a fragment added under any other tag stays
        // visible.
        allTags.filter { it != tag }.forEach { other ->
            fragmentManager.findFragmentByTag(other)?.let { transaction.hide(it) }
        }
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            transaction.show(fragment)
        } else {
            // When the factory returns null, the open transaction is dropped without a commit, so
            // nothing is hidden and currentTag keeps its old value.
            val created = fragmentFactory(tag) ?: return
            // bundle reaches only a newly created fragment; an existing one keeps its arguments.
            if (bundle != null) created.arguments = bundle
            transaction.add(containerId, created, tag)
        }
        // commitNow runs synchronously, so findFragmentByTag sees the result at once. The
        // state-loss variant also lets it run after state has been saved.
        transaction.commitNowAllowingStateLoss()
        currentTag = tag
    }

    fun removeFragment(tag: String) {
        // currentTag is cleared even when no fragment with that tag exists.
        if (currentTag == tag) currentTag = null
        val fragment = fragmentManager.findFragmentByTag(tag) ?: return
        fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
    }

    fun getCurrentFragment(): Fragment? = currentTag?.let { fragmentManager.findFragmentByTag(it) }
}
