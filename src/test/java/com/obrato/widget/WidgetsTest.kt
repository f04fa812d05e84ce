/*
 * Tests the shared widgets with native graphics so that drawn pixels can be read back. The
 * top-level helpers give each view an exact size, render it to a bitmap, send it touch events and
 * build attribute sets from id and value pairs, so each widget can be checked without a layout
 * file. The tests cover setting rows, a permission dialog, a slider, arc drawing, a tap game view
 * and grid spacing.
 */
package com.obrato.widget

import android.graphics.*
import android.os.Looper
import android.view.*
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.*
import app.spotlight.WithdrawLayout
import com.aries.ui.view.radius.RadiusTextView
import com.obrato.widget.decoration.GridDecoration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * Measures with EXACTLY specs and lays the view out at the origin; drawing and touch handling both
 * rely on a non-zero size.
 */
fun <V : View> V.sized(w: Int, h: Int) = apply {
    measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
    layout(0, 0, w, h)
}
fun View.pixels(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
/**
 * Down time, event time and meta state are all 0. The return value is whether the view handled the
 * event.
 */
fun View.touch(action: Int, x: Float, y: Float) = dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
/**
 * Advances the main looper clock by ms and runs everything due within that time.
 */
fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
/**
 * Wraps the application in an AppCompat theme, which AppCompat-based widgets require.
 */
val themed get() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
/**
 * Builds an AttributeSet as if the pairs were written in XML, each pair mapping an attribute id to
 * its string value.
 */
fun attrs(vararg a: Pair<Int, String>) = Robolectric.buildAttributeSet().apply { a.forEach { addAttribute(it.first, it.second) } }.build()

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetsTest {
    private val ctx = themed

    // Implements the callback so the dialog can report to the activity that shows it; results
    // records each report.
    class Host : FragmentActivity(), PermissionUsageDialog.ResultCallback {
        val results = mutableListOf<Boolean>()
        override fun onResult(result: Boolean) { results += result }
    }

    @Test
    fun settingItemShowsTitleArrowOrSwitchAndWithdrawLayoutBinds() {
        assertTrue(SettingItem(ctx, attrs(0x7f010b08 to "true")).showSwitch)
        val version = SettingItem(ctx)
        // compoundDrawables is ordered left, top, right, bottom, so index 2 is the arrow after the
        // right-hand text.
        assertNotNull(version.binding.rightText.compoundDrawables[2])
        version.setArrowVisible(false)
        assertNull(version.binding.rightText.compoundDrawables[2])

        // With a title and two flags set to false, both the icon and the arrow are hidden.
        val item = SettingItem(ctx, attrs(0x7f010b07 to "About", 0x7f010b09 to "false", 0x7f010b0a to "false"))
        assertEquals("About", item.title.toString())
        assertEquals(View.GONE, item.binding.icon.visibility)
        assertNull(item.binding.rightText.compoundDrawables[2])

        // Setting balance writes the text into tvBalance.
        val withdraw = WithdrawLayout(ctx).apply { balance = "12.50" }
        assertTrue(withdraw.tvWithdraw is RadiusTextView && withdraw.tvBalance.text.toString() == "12.50")
    }

    @Test
    fun permissionDialogShowsTextAndReportsOkToHost() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The dialog is added with its class name as its tag, which is how the test finds it.
        PermissionUsageDialog.showPermissionUsage(host.supportFragmentManager, "Camera", "To scan codes")
        idle()
        val tag = PermissionUsageDialog::class.java.name
        val dialog = host.supportFragmentManager.findFragmentByTag(tag) as PermissionUsageDialog
        assertEquals("To scan codes", dialog.binding.tvDesc.text.toString())
        dialog.binding.tvOk.performClick()
        idle()
        // OK reports true once and removes the dialog from the fragment manager.
        assertEquals(listOf(true), host.results)
        assertNull(host.supportFragmentManager.findFragmentByTag(tag))
    }

    @Test
    fun sliderFollowsDragAndStopsAtHundred() {
        val slider = SliderView(ctx, attrs(0x7f010b02 to "vertical")).sized(20, 200)
        val seen = mutableListOf<Pair<Int, Boolean>>()
        slider.setProgressListener { p, user -> seen += p to user }
        // Setting progress in code reports with the user flag false; the later drag reports true.
        slider.progress = 99
        slider.touch(MotionEvent.ACTION_DOWN, 10f, 100f)
        slider.touch(MotionEvent.ACTION_MOVE, 10f, 95f) // +2 stops at 100
        slider.touch(MotionEvent.ACTION_MOVE, 10f, 90f) // no further
        // Progress is clamped at 100, and a value that does not change is not reported again.
        assertEquals(listOf(99 to false, 100 to true), seen)
        slider.progress = 50
        // Dragging up raised the value, so at progress 50 the lower half of the track is the
        // filled part. y = 190 lies in that half and y = 10 in the unfilled half.
        val px = slider.pixels()
        assertEquals(0xFFFFC690.toInt(), px.getPixel(10, 190))
        assertEquals(0x66000000, px.getPixel(10, 10))
    }

    @Test
    fun arcViewsDrawInTheirStyledColours() {
        // Both colours come from styled attributes. At progress 50 the test expects the first
        // given colour on the ring's left side, the second on its right side and nothing at the
        // bottom centre.
        val circle = CircleProgressView(ctx, attrs(0x7f010b01 to "#FF0000", 0x7f010b04 to "#00FF00")).sized(100, 100)
        circle.setProgress(50)
        val px = circle.pixels()
        assertEquals(0xFFFF0000.toInt(), px.getPixel(12, 50))
        assertEquals(0xFF00FF00.toInt(), px.getPixel(88, 50))
        assertEquals(0, px.getPixel(50, 88))
        // The arc fills the middle of its right edge and leaves the top-left corner transparent.
        val arc = ArcShapeView(ctx, attrs(0x7f010b05 to "#0000FF")).sized(100, 40).pixels()
        assertEquals(0xFF0000FF.toInt(), arc.getPixel(95, 20))
        assertEquals(0, arc.getPixel(1, 1))
    }

    @Test
    fun celebrationTapOnFallingBitmapScoresAndPlaysSound() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // ShadowMediaPlayer needs media info for a data source before it can prepare, and the
        // create listener collects every player the view makes.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        var hits = 0
        val view = CelebrationView(ctx).sized(200, 400)
        view.configure(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), onHit = { hits++ })
        view.restart()
        // 600 ms of looper time lets the view's timed updates run before a frame is drawn.
        idle(600)
        view.pixels()
        // The tap is handled and counted once; it calls onHit once and starts the only media
        // player that was created.
        assertTrue(view.touch(MotionEvent.ACTION_DOWN, 199f, 100f))
        assertEquals(1, view.hitCount)
        assertEquals(1, hits)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        view.stop()
    }

    @Test
    fun gridDecorationSpacesInnerEdgesOnly() {
        val rv = RecyclerView(ctx).apply {
            layoutManager = GridLayoutManager(ctx, 3)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 5
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(ctx).apply { layoutParams = RecyclerView.LayoutParams(-1, 50) }) {}
            }
        }.sized(300, 600)
        // The expected offsets show the first value as the bottom spacing between rows and the
        // second as the total horizontal spacing shared out across each row.
        val deco = GridDecoration(10, 30)
        val offsets = (0 until rv.childCount).map { Rect().apply { deco.getItemOffsets(this, rv.getChildAt(it), rv, RecyclerView.State()) } }
        // A horizontal space of 30 over 3 columns gives column c a left offset of c * 10 and a
        // right offset of 20 - c * 10, so column 1 gets 10 and 10. Only the first row gets a
        // bottom offset of 10, because the second row is the last.
        assertEquals(listOf(Rect(0, 0, 20, 10), Rect(10, 0, 10, 10), Rect(20, 0, 0, 10), Rect(0, 0, 20, 0), Rect(10, 0, 10, 0)), offsets)
        rv.layoutManager = LinearLayoutManager(ctx)
        // The span count is read from a GridLayoutManager, and any other layout manager throws
        // this exception.
        assertThrows(GridDecoration.UnsupportedLayoutManagerException::class.java) { deco.getSpanCount(rv) }
    }
}
