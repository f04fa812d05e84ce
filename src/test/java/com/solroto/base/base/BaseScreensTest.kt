/*
 * Defines small subclasses of the base activity, fragment and dialog classes and checks what those
 * bases add. Screen supplies a vertical root holding one EditText, a status-bar view and a
 * keyboard-hidden hook. FrameScreen and NoBarScreen change only the content root or the placement,
 * which shows where the top view lands. Page records visibility callbacks, Dialog chooses its
 * style and back handling through constructor flags, and Sheet counts back presses. Each test
 * builds an activity, drives touches, fragment transactions or key events, and idles the main
 * looper wherever the bases post their work.
 */
package com.solroto.base.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.inset.ActionDispatcher
import com.solroto.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Left open so the two variants below reuse its theme, its content and its keyboard hook.
 */
open class Screen : BaseActivity() {
    /**
     * Lazy, so every call from the base gets the same TextView, which lets the tests match it with
     * assertSame.
     */
    val bar by lazy { TextView(this) }
    /**
     * Assigned inside inflateContentView during the base's onCreate; reading it any earlier
     * throws.
     */
    lateinit var edit: EditText
    /**
     * Stays null until the base reports that it hid the keyboard for a field.
     */
    var hidden: EditText? = null
    override fun getLayoutId() = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is already in place when the base builds
        // the window.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
    override fun inflateContentView(inflater: LayoutInflater, parent: ViewGroup?): View =
        LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; edit = EditText(context); addView(edit) }
    override fun getStatusBarView(): View = bar
    override fun onKeyboardHidden(view: EditText) { hidden = view }
}

/**
 * With a FrameLayout root and frameTop placement, the bar is still expected as the root's first
 * child.
 */
class FrameScreen : Screen() {
    override fun inflateContentView(inflater: LayoutInflater, parent: ViewGroup?): View = FrameLayout(this)
    override fun getPlacement(): ActionDispatcher = ActionDispatcher.Singletons.frameTop
}

/**
 * With DEFAULT placement, no bar is added, so the root keeps only its EditText.
 */
class NoBarScreen : Screen() {
    override fun getPlacement(): ActionDispatcher = ActionDispatcher.DEFAULT
}

class Page : BaseFragment() {
    val seen = mutableListOf<Boolean>()
    override fun getLayoutId() = 0
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View = View(context)
    /**
     * The value is recorded before calling super, so the list keeps the order in which the base
     * delivers the changes.
     */
    override fun onVisibilityChanged(visible: Boolean) { seen += visible; super.onVisibilityChanged(visible) }
}

class Dialog(private val fullScreen: Boolean, private val backCloses: Boolean = false) : BaseDialogFragment() {
    /**
     * The fragment framework re-creates fragments through a public no-argument constructor, which
     * gives the full-screen variant.
     */
    constructor() : this(true)
    override fun getLayoutId() = 0
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View = View(context)
    /**
     * true selects style l丨 and a non-floating window; false selects 丨i and a floating window.
     */
    override fun usesCustomStyle() = fullScreen
    override fun isOutsideCancelable() = backCloses
}

class Sheet : BaseBottomDialogFragment() {
    var backs = 0
    override fun getLayoutId() = 0
    override fun inflateDialogView(inflater: LayoutInflater, container: ViewGroup?): View = View(context)
    /**
     * Returning true marks the key as consumed, so dispatchKeyEvent returns true and backs reaches
     * 1.
     */
    override fun onBackKeyPressed(): Boolean { backs++; return true }
}

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {
    /**
     * Returns the root that the base placed as the first child of the window's content frame.
     */
    private fun content(a: Screen) = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    private fun back() = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)

    @Test
    fun activityLocksPortraitSetsUpBarsPlacesTopViewAndHidesKeyboard() {
        val a = Robolectric.buildActivity(Screen::class.java).setup().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.requestedOrientation)
        val params = a.immersionBar!!.barParams
        assertTrue(params.statusBarDarkFont)
        assertEquals(0, params.statusBarColor)
        assertEquals(0, params.navigationBarColor)
        // The bar has been moved into the content root, ahead of the layout's own children.
        assertSame(a.bar, content(a).getChildAt(0))

        a.edit.requestFocus()
        // Robolectric does not follow focus by itself, so the activity is told that edit is the
        // focused view.
        shadowOf(a).setCurrentFocus(a.edit)
        // The point 5000,5000 lies outside the EditText, so the base treats it as a tap elsewhere:
        // it calls onKeyboardHidden with the field and clears its focus.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5000f, 5000f, 0))
        assertSame(a.edit, a.hidden)
        assertFalse(a.edit.hasFocus())
    }

    @Test
    fun topViewGoesOverFrameContentOrNowhere() {
        val f = Robolectric.buildActivity(FrameScreen::class.java).setup().get()
        assertSame(f.bar, content(f).getChildAt(0))
        val n = Robolectric.buildActivity(NoBarScreen::class.java).setup().get()
        assertEquals(1, content(n).childCount)
    }

    @Test
    fun fragmentReportsVisibility() {
        val a = Robolectric.buildActivity(Screen::class.java).setup().get()
        val page = Page()
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        a.supportFragmentManager.beginTransaction().hide(page).commitNow()
        a.supportFragmentManager.beginTransaction().show(page).commitNow()
        page.onPageSelected(false)
        // add gives true, hide gives false, show gives true, and onPageSelected(false) gives a
        // fourth entry, false.
        assertEquals(listOf(true, false, true, false), page.seen)
    }

    @Test
    fun dialogsTakeTheirStyleAndHandleTheBackKey() {
        val fm = Robolectric.buildActivity(Screen::class.java).setup().get().supportFragmentManager
        // With no FragmentManager, showSafely returns null instead of showing anything.
        assertNull(Dialog().showSafely(null))
        val full = Dialog(true).showSafely(fm) as Dialog
        val normal = Dialog(false, backCloses = true).showSafely(fm) as Dialog
        // Idling runs the posted show transactions, so each dialog has its Dialog and window.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.style.l丨, full.theme)
        assertFalse(full.requireDialog().window!!.isFloating)
        assertEquals(R.style.丨i, normal.theme)
        assertTrue(normal.requireDialog().window!!.isFloating)
        assertTrue(full.requireDialog().dispatchKeyEvent(back()))
        normal.requireDialog().dispatchKeyEvent(back())
        // A platform Dialog acts on back at key-up, after a down it has tracked, so both dialogs
        // get the up event too.
        for (d in listOf(full, normal)) d.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(full.requireDialog().isShowing)
        // The back-cancelable dialog was dismissed, so its dialog reference is gone; the
        // full-screen one ignored back.
        assertNull(normal.dialog)

        val sheet = Sheet()
        sheet.showDialog(fm)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.requireDialog().dispatchKeyEvent(back()))
        assertEquals(1, sheet.backs)
    }
}
