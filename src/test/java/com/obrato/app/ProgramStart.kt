/*
 * Walks through the consent dialog and the three tabs in native graphics mode, so View.draw paints
 * real pixels into the saved bitmaps. Each step idles the main looper before acting, because
 * dialogs and tab switches are committed through posted fragment transactions. File names carry a
 * numeric prefix so the pictures sort in the order they were taken.
 */
package com.obrato.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixnovik.privacy.ui.FirstDialogFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the program as its host does (MyApp from the manifest, then
 * the launcher) and saves a picture of each screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {
    /**
     * The directory is relative to the working directory of the test run and is created when the
     * test instance is made. Files with the same names are overwritten on each run.
     */
    private val screens = File("target/screens").apply { mkdirs() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun save(name: String, view: View) {
        // The bitmap takes the view's laid-out size. A view that has not been laid out has width
        // or height 0, and createBitmap rejects that.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val consent = splash.supportFragmentManager.fragments.filterIsInstance<FirstDialogFragment>().single()
        // The dialog draws in its own window, so its decor view is captured rather than the splash
        // activity's.
        save("1-consent", consent.requireDialog().window!!.decorView)
        consent.binding.yes.performClick()

        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val tabs = main.findViewById<RecyclerView>(R.id.tab_bar)
        listOf("2-pressure", "3-sugar", "4-me").forEachIndexed { index, name ->
            idle()
            tabs.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            idle()
            save(name, main.window.decorView)
        }
    }
}
