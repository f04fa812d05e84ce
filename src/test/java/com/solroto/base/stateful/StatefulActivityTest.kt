/*
 * Tests a screen that switches among loading, content and error views around one data load.
 * GreetingViewModel waits on a gate before each load, counts the loads and can throw;
 * GreetingActivity keeps whatever showData receives. Tests swap in an incomplete gate to hold a
 * load open and look at the in-progress state, then complete it and idle the main looper. The
 * three paths covered are the loading view, a failure with the reload button, and pull-to-refresh.
 */
package com.solroto.base.stateful

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.loading2.LoadParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred

class GreetingViewModel : StatefulViewModel<String>() {
    var failing = false
    var loads = 0
    /**
     * Starts completed, so loads run at once unless a test puts in a new, incomplete
     * CompletableDeferred.
     */
    var gate = CompletableDeferred(Unit)

    override suspend fun loadData(params: LoadParams): String? {
        // Suspends here first, so a held load has not yet counted itself.
        gate.await()
        // The count rises before the failure check, so a failed load counts too; that is why the
        // retry shows "hello 2".
        loads++
        if (failing) throw IOException("offline")
        return "hello $loads"
    }
}

class GreetingActivity : StatefulActivity<GreetingViewModel, ViewBinding, String>() {
    var shown: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun inflateBinding(): ViewBinding {
        val text = TextView(this)
        // The lambda implements getRoot, making the TextView the screen's root.
        return ViewBinding { text }
    }

    override fun showData(data: String?) {
        shown = data
    }
}

@RunWith(RobolectricTestRunner::class)
class StatefulActivityTest {
    private val screen = Robolectric.buildActivity(GreetingActivity::class.java).setup().get()
    /**
     * Holds the loading, content and error views and the refresh layout that the assertions
     * inspect.
     */
    private val states = screen.getStateHelper()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loadShowsLoadingThenContent() {
        screen.viewModel.gate = CompletableDeferred()
        screen.loadWithLoadingView()
        idle()
        // While the gate is held, only the loading view shows.
        assertEquals(View.VISIBLE, states.loadingView.visibility)
        assertEquals(View.GONE, states.contentView.visibility)
        screen.viewModel.gate.complete(Unit)
        idle()
        assertEquals("hello 1", screen.shown)
        assertEquals(View.VISIBLE, states.contentView.visibility)
        assertEquals(View.GONE, states.loadingView.visibility)
        assertEquals(View.GONE, states.errorView.visibility)
    }

    @Test
    fun failureShowsErrorAndRetryLoadsAgain() {
        screen.viewModel.failing = true
        screen.loadWithLoadingView()
        idle()
        assertEquals(View.VISIBLE, states.errorView.visibility)
        // showData never received a value for the failed load.
        assertEquals(null, screen.shown)

        screen.viewModel.failing = false
        // The reload button inside the error view starts a new load.
        states.errorView.findViewById<View>(com.solroto.base.R.id.tvReload).performClick()
        idle()
        assertEquals("hello 2", screen.shown)
        assertEquals(View.GONE, states.errorView.visibility)
    }

    @Test
    fun pullToRefreshReloadsUnderTheIndicator() {
        val indicator = states.refreshLayout
        // Pull-to-refresh is enabled from the start.
        assertTrue(indicator.view.isEnabled)
        screen.viewModel.gate = CompletableDeferred()
        // A refresh shows the refresh indicator instead of the loading view, which stays GONE
        // throughout.
        screen.onRefresh()
        idle()
        assertTrue(indicator.isRefreshing())
        screen.viewModel.gate.complete(Unit)
        idle()
        assertFalse(indicator.isRefreshing())
        assertEquals("hello 1", screen.shown)
        assertEquals(View.GONE, states.loadingView.visibility)
    }
}
