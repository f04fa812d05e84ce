/*
 * Robolectric tests for the custom widgets: spotlight cut-outs, danmaku timing, dragging and
 * snapping, swipe rows, tag overlays, the toolbar, the progress ring and the shadow cache. Views
 * are laid out at a fixed size, driven with motion events and read back as rendered pixels, while
 * idle advances the main looper. Timing checks rely on the paused looper, so the posted work runs
 * only when the test advances it.
 */
package app.spotlight

import android.app.Activity
import android.graphics.Color
import android.graphics.RectF
import android.os.Looper
import android.view.MotionEvent.*
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.obrato.widget.databinding.SpringToolbarBinding
import com.obrato.widget.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpotlightTest {
    private val ctx = themed

    @Test
    fun spotlightDimsAroundCutOutAndReportsTapsOnIt() {
        val view = SpotlightView(ctx).sized(300, 300)
        var taps = 0
        view.addRectTarget(RectF(10f, 10f, 60f, 60f), 4f) { taps++ }
        view.touch(ACTION_DOWN, 30f, 30f); view.touch(ACTION_UP, 30f, 30f)
        view.touch(ACTION_DOWN, 200f, 200f); view.touch(ACTION_UP, 200f, 200f)
        // Only the tap inside the target rect (10,10 to 60,60) counts; the tap at 200,200 does
        // not.
        assertEquals(1, taps)
        val px = view.pixels()
        assertEquals(0, px.getPixel(30, 30))
        // The cut-out is fully transparent, and outside it the view is semi-transparent black.
        assertEquals(0xAA000000.toInt(), px.getPixel(200, 200))
    }

    @Test
    fun danmakuAddsCommentsInTurnEachIntervalAndWaitsWhileDetached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val danmaku = DanmakuView(activity)
        activity.setContentView(danmaku)
        danmaku.start(object : DanmakuView.ViewProvider {
            override fun getView(index: Int) = TextView(ctx).apply { text = "c$index" }
        }, commentDiff = 1000, commentDuration = 300)
        // Advancing 900 ms, then running one task, posts the first comment at the 1000 ms
        // interval.
        idle(900)
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals("c0", (danmaku.getChildAt(0) as TextView).text)
        // 400 ms later the comment's 300 ms duration has ended, and it has been removed.
        idle(400)
        assertEquals(0, danmaku.childCount)
        // Detached, it posts nothing; attached again, it goes on with the next comment.
        activity.setContentView(View(activity))
        // While detached, 5000 ms pass without any comment being added or the index moving on.
        idle(5000)
        activity.setContentView(danmaku)
        idle(900)
        shadowOf(Looper.getMainLooper()).runOneTask()
        // Once attached again, the next comment is c1, not c0.
        assertEquals("c1", (danmaku.getChildAt(0) as TextView).text)
        danmaku.clear()
    }

    @Test
    fun draggedChildFollowsFingerThenSnapsToNearestSide() {
        val layout = DraggableLayout(ctx)
        val child = View(ctx)
        layout.addView(child, 50, 50)
        layout.sized(300, 500)
        child.touch(ACTION_DOWN, 10f, 10f)
        child.touch(ACTION_MOVE, 200f, 110f)
        // While dragging, the translation equals the finger's movement: 200-10 by 110-10.
        assertEquals(190f, child.translationX); assertEquals(100f, child.translationY)
        // The pause keeps the gesture from counting as a quick tap.
        Thread.sleep(120)
        child.touch(ACTION_UP, 200f, 110f)
        idle(1100)
        layout.computeScroll()
        // Released at x 200 in a 300 px layout, the 50 px child snaps to the right side, x 250; y
        // stays at 100.
        assertEquals(250f, child.translationX); assertEquals(100f, child.translationY)
        layout.addView(View(ctx))
        // Both layouts reject a second child when they are laid out.
        assertThrows(IllegalArgumentException::class.java) { layout.sized(300, 500) }
        assertThrows(IllegalArgumentException::class.java) { RandomBounceLayout(ctx).apply { addView(View(ctx)); addView(View(ctx)) }.sized(9, 9) }
    }

    @Test
    fun swipeMovesWithinRangeAndQuickTapClicks() {
        val row = View(ctx)
        FrameLayout(ctx).apply { addView(row, 200, 50) }.sized(200, 50)
        // The first argument caps the swipe distance; the test checks the clamp to -80.
        row.attachSwipe(80f, 40f)
        var clicks = 0
        row.setOnClickListener { clicks++ }
        row.touch(ACTION_DOWN, 100f, 10f)
        Thread.sleep(120)
        row.touch(ACTION_MOVE, 10f, 12f)
        // A 90 px move left is clamped to the 80 px range.
        assertEquals(-80f, row.translationX)
        row.touch(ACTION_UP, 10f, 12f)
        row.translationX = 0f
        row.touch(ACTION_DOWN, 100f, 10f); row.touch(ACTION_UP, 100f, 10f)
        // Only the quick down and up counts as a click; the swipe gesture did not.
        assertEquals(1, clicks)
        assertThrows(IllegalArgumentException::class.java) { row.attachSwipe(-1f, 0f) }
    }

    @Test
    fun tagOverlayIsAddedOnceRightAboveItsTargetAndRemoved() {
        // The theme is set before setup so the overlay's layout can be inflated.
        val activity = Robolectric.buildActivity(Activity::class.java).apply { get().setTheme(android.R.style.Theme_Material_Light) }.setup().get()
        val target = TextView(activity).apply { id = 7; text = "Me" }
        activity.setContentView(FrameLayout(activity).apply { addView(target, FrameLayout.LayoutParams(-2, -2).apply { topMargin = 200 }) })
        idle()
        val overlay = TagOverlay("new", 7, "Me", android.R.layout.simple_list_item_1)
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        // Adding twice leaves one overlay, as the count below checks.
        overlay.addOverlay(activity); overlay.addOverlay(activity)
        idle()
        val added = overlay.collectViews(root).filter { it.tag == "new" }
        assertEquals(1, added.size)
        val screenY = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        // The overlay sits directly above its target: its bottom edge is the target's top edge.
        assertEquals(screenY(target), screenY(added[0]) + added[0].height)
        overlay.removeTagged(activity)
        assertEquals(0, overlay.collectViews(root).count { it.tag == "new" })
    }

    @Test
    fun toolbarShowsTitleAndBackFinishes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = SpringToolbarBinding.bind(inflateToolbar(activity, "Records", tintWhite = true))
        assertEquals("Records", bar.title.text)
        // tintWhite colours the title white.
        assertEquals(Color.WHITE, bar.title.currentTextColor)
        // The back button finishes the activity.
        bar.back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun progressRingAndCachedShadowDraw() {
        val ring = CircleProgressView(ctx).sized(100, 100)
        ring.setProgress(50f)
        val px = ring.pixels()
        // At 50% progress, the pixel at the right edge is drawn in the opaque progress colour,
        // while the left edge shows a track with alpha 0x99.
        assertEquals(0xFFFFCC00.toInt(), px.getPixel(97, 50))
        assertEquals(0x99, Color.alpha(px.getPixel(3, 50)))

        val params = ShadowCache.ShadowParams(40, 40, 20, 20, Color.BLACK, 4, 2)
        val shadow = ShadowCache.getShadow(params)
        // An equal copy of the params returns the same bitmap, so the cache is keyed by value.
        assertSame(shadow, ShadowCache.getShadow(params.copy()))
        assertEquals(0, Color.alpha(shadow.getPixel(20, 20)))
        // The centre pixel is transparent, while a pixel near the edge carries shadow.
        assertTrue(Color.alpha(shadow.getPixel(8, 20)) > 0)
    }
}
