/*
 * Tests the launch path from the splash activity: refusing consent twice closes it, agreeing
 * starts the main activity with its three tabs, and a later launch skips the dialogs. Dialogs are
 * reached through their view bindings, and tab content through the fragment that is visible in the
 * main container.
 */
package com.obrato.app

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixnovik.privacy.PrivacyDialogHelper
import com.ixnovik.privacy.databinding.PrivacyDialogProtocolSorryBinding
import com.ixnovik.privacy.databinding.PrivacyDialogUserProtocolBinding
import com.solroto.base.binding.BindingDialogFragment
import com.zennerel.force.ui.my.MeFragment
import com.zennerel.force.ui.pressure.PressureFragment
import com.zennerel.force.ui.sugar.SugarFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Suppress("UNCHECKED_CAST")
    private fun <B : androidx.viewbinding.ViewBinding> FragmentActivity.dialog(): B {
        idle()
        return (supportFragmentManager.fragments.filterIsInstance<BindingDialogFragment<*>>().last() as BindingDialogFragment<B>).binding
    }

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    // The consent store outlives a test; each test starts from a first start.
    @Before
    fun firstStart() = PrivacyDialogHelper.setPrivacyAgreed(false)

    /**
     * single() requires exactly one visible fragment in the container, so hidden tab fragments
     * must stay hidden for this to pass.
     */
    private fun FragmentActivity.shownTab(): Fragment = supportFragmentManager.fragments.single { it.isVisible && it.id == R.id.fragment_container }

    @Test
    fun disagreeingTwiceEndsTheApp() {
        val splash = launch()
        splash.dialog<PrivacyDialogUserProtocolBinding>().no.performClick()
        // A second refusal, in the follow-up dialog, finishes the splash activity.
        splash.dialog<PrivacyDialogProtocolSorryBinding>().no.performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun agreeingOpensTheTabsAndALaterStartSkipsTheDialog() {
        val splash = launch()
        splash.dialog<PrivacyDialogUserProtocolBinding>().yes.performClick()
        // Agreeing both starts MainActivity and finishes the splash activity.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        // The first tab is shown without a tap.
        assertTrue(main.shownTab() is PressureFragment)
        val tabs = main.findViewById<RecyclerView>(R.id.tab_bar)
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertTrue(main.shownTab() is SugarFragment)
        tabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertTrue(main.shownTab() is MeFragment)

        // The agreement recorded above persists, so a new splash shows no dialog and starts
        // MainActivity directly.
        val again = launch()
        idle()
        assertTrue(again.supportFragmentManager.fragments.none { it is BindingDialogFragment<*> })
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
