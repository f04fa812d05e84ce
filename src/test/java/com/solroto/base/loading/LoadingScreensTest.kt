/*
 * Checks that activity, fragment and dialog subclasses of the loading bases show a blocking
 * overlay while a view-model action runs. Each screen inflates VmErrorViewBinding only to have a
 * view, and Model adds nothing to LoadingViewModel. blocksWhileRunning starts a 100 ms action,
 * idles so the overlay fragment is added, and checks that it shows and is clickable; it then moves
 * the looper clock forward 100 ms and expects the overlay gone. The second test covers an action
 * that throws at once.
 */
package com.solroto.base.loading

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.obrato.vm_action.databinding.VmErrorViewBinding
import com.obrato.vm_action.loading.FragmentActionLoading
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class Model : LoadingViewModel()

class Screen : LoadingActivity<Model, VmErrorViewBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
    override fun inflateBinding() = VmErrorViewBinding.inflate(layoutInflater)
}

class Page : LoadingFragment<Model, VmErrorViewBinding>() {
    override fun inflateBinding() = VmErrorViewBinding.inflate(layoutInflater)
}

class Dialog : LoadingDialogFragment<Model, VmErrorViewBinding>() {
    override fun inflateBinding() = VmErrorViewBinding.inflate(layoutInflater)
}

@RunWith(RobolectricTestRunner::class)
class LoadingScreensTest {
    /**
     * idle runs only the tasks due now; the delayed ones wait for idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun overlays(fm: FragmentManager) = fm.fragments.filterIsInstance<FragmentActionLoading>()

    private fun blocksWhileRunning(model: LoadingViewModel, fm: FragmentManager) {
        // The action stays suspended for 100 ms, so after a plain idle it is still running.
        model.withActionLoading { delay(100) }
        idle()
        val overlay = overlays(fm).single()
        // A clickable overlay takes the taps that would otherwise reach the screen below it.
        assertTrue(overlay.requireView().isShown && overlay.requireView().isClickable)
        // Advancing the clock by the full delay lets the action finish and the overlay be removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(0, overlays(fm).size)
    }

    @Test
    fun overlayShowsWhileAnActionRunsAndHidesAfter() {
        val a = Robolectric.buildActivity(Screen::class.java).setup().get()
        val fm = a.supportFragmentManager
        blocksWhileRunning(a.viewModel, fm)

        val page = Page()
        // The fragment's overlay is looked for in the activity's manager, so the test expects it
        // to be added there.
        fm.beginTransaction().add(android.R.id.content, page).commitNow()
        blocksWhileRunning(page.viewModel, fm)

        val dialog = Dialog()
        dialog.showSafely(fm)
        // The dialog must be showing before its action starts.
        idle()
        blocksWhileRunning(dialog.viewModel, fm)
    }

    @Test
    fun overlayHidesWhenTheActionFailsAtOnce() {
        val a = Robolectric.buildActivity(Screen::class.java).setup().get()
        var error: Throwable? = null
        // The second lambda receives the exception thrown by the first.
        a.viewModel.withActionLoading({ throw IllegalStateException("bad") }, { error = it })
        idle()
        assertEquals("bad", error?.message)
        // The overlay is removed even though the action failed before any delay.
        assertEquals(0, overlays(a.supportFragmentManager).size)
    }
}
