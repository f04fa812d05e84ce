/*
 * Tests TabBar, which shows one holder per tab and swaps fragments in a container. A minimal tab
 * type and holder are used, and the fragment factory records which keys it was asked to build, so
 * creation, reselection and removal can be counted.
 */
package com.obrato.tabbar

import android.os.Looper
import android.view.ViewGroup
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.fragment.TabItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TabBarTest {
    class Tab(override val key: String) : TabItem
    /**
     * Shows the tab key, with a star when the tab is selected, so the selection state can be read
     * from the text.
     */
    class Cell(parent: ViewGroup?) : TabHolder(parent, android.R.layout.simple_list_item_1) {
        override fun onBindItem(tabItem: TabItem) {
            (itemView as TextView).text = tabItem.key + if (isTabSelected(tabItem.key)) "*" else ""
        }
    }

    /**
     * Advances the main looper clock by 100 ms, so delayed tasks run as well as posted ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun tapShowsTabFragmentOnceAndTapOnCurrentReselects() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container needs an id because setup takes the id, not the view.
        val container = FrameLayout(activity).apply { id = 0x7f7f0001 }
        val bar = TabBar(activity)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(container, -1, 400)
            addView(bar, -1, 100)
        })
        val created = mutableListOf<String>()
        val reselected = mutableListOf<String>()
        // The factory runs once for each key that has no fragment yet; it records the key and
        // returns a plain Fragment.
        bar.setup(activity.supportFragmentManager, container.id, { Cell(it) }) { created += it; Fragment() }
        bar.setOnTabReSelectListener { reselected += it }
        val a = Tab("a")
        // The last argument names the tab selected first.
        bar.setTabs(listOf(a, Tab("b")), false, "a")
        idle()
        assertEquals(listOf("a*", "b"), (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() })

        bar.getChildAt(1).performClick()
        idle()
        // The second tap on the tab that is already current goes to the reselect listener and
        // builds nothing. The following tap back to "a" reuses its existing fragment.
        bar.getChildAt(1).performClick()
        bar.getChildAt(0).performClick()
        idle()
        val fm = activity.supportFragmentManager
        assertEquals(listOf("a", "b"), created)
        assertEquals(listOf("b"), reselected)
        assertEquals("a", bar.getCurrentTag())
        // Switching hides the previous tab's fragment rather than removing it.
        assertTrue(fm.findFragmentByTag("b")!!.isHidden && !fm.findFragmentByTag("a")!!.isHidden)
        assertEquals(fm.findFragmentByTag("a"), bar.getCurrentFragment())

        // Tabs no longer listed lose their fragment; kept ones stay.
        bar.setTabs(listOf(a, Tab("c")), false, "c")
        idle()
        // Only "c" is newly built. "b" is removed because it is no longer listed, while "a" is
        // kept.
        assertEquals(listOf("a", "b", "c"), created)
        assertTrue(fm.findFragmentByTag("b") == null && fm.findFragmentByTag("a") != null)
    }
}
