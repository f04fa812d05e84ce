package ui

import android.graphics.*
import android.text.SpannableString
import android.view.MotionEvent
import android.view.View
import android.widget.*
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.obrato.extension.*
import com.obrato.widget.emoji.EmojiPanel
import com.obrato.widget.*
import emoji.EmojiSpan
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import toast.ToastHelper
import ui.capture.*
import ui.highlight.*

@RunWith(RobolectricTestRunner::class)
class UiPartsTest {
    private val ctx = themed

    @Test
    fun emojiSpanTakesDrawableSizeAndPanelReportsTappedCell() {
        val span = EmojiSpan(ctx, android.R.drawable.ic_delete)
        // The width returned does not depend on the paint or text given: it is span.dpToPx(25).
        assertEquals(span.dpToPx(25), span.getSize(Paint(), "x", 0, 1, Paint.FontMetricsInt()))
        val panel = EmojiPanel(ctx)
        val picked = mutableListOf<String>()
        panel.setEmojiSelectListener(object : EmojiPanel.EmojiSelectListener {
            override fun onEmojiSelected(emojiCode: String) { picked += emojiCode }
        })
        assertEquals(105, panel.emojiAdapter.itemCount)
        // A holder made outside the list, its text set to a single space, reports that text when
        // tapped, so the listener gets the cell's current text.
        panel.emojiAdapter.onCreateViewHolder(panel, 0).textView.apply { text = " " }.performClick()
        assertEquals(listOf(" "), picked)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun captureAndHitTestFollowTheViewBounds() {
        val view = View(ctx).apply { setBackgroundColor(Color.RED) }.sized(30, 20)
        // Native graphics mode makes drawing produce real pixels, so the red background can be
        // read back.
        assertEquals(Color.RED, ViewBitmapCapture.viewToBitmap(view)!!.getPixel(5, 5))
        val scroll = ScrollView(ctx).apply { addView(View(ctx).apply { minimumHeight = 100 }) }.sized(30, 40)
        // The capture takes the child's full 100 px height, not the scroll view's 40.
        assertEquals(100, ViewBitmapCapture.scrollViewToBitmap(scroll)!!.height)
        // Action 0 is ACTION_DOWN; (29, 19) is the last pixel inside the 30 by 20 view, while x =
        // 31 lies past its right edge.
        assertTrue(TouchHitTester.isEventInView(view, MotionEvent.obtain(0, 0, 0, 29f, 19f, 0)))
        assertFalse(TouchHitTester.isEventInView(view, MotionEvent.obtain(0, 0, 0, 31f, 5f, 0)))
    }

    @Test
    fun highlightMarksFirstKeywordOnly() {
        val text = highlight(SpannableString("me and me"), "me", Color.YELLOW, 4)
        val spans = text.getSpans(0, text.length, RoundBackgroundSpan::class.java)
        // Only the first match, at 0 to 2, gets a span; the second "me", at 7 to 9, gets none.
        assertEquals(listOf(0 to 2), spans.map { text.getSpanStart(it) to text.getSpanEnd(it) })
        // With no match no span of any type is added.
        assertEquals(0, highlight(SpannableString("you"), "me", 0, 4).getSpans(0, 3, Any::class.java).size)
    }

    @Test
    fun toastShowsMessageInWidgetLayoutAndSkipsEmptyOnes() {
        ToastHelper(RuntimeEnvironment.getApplication()).apply { postToast(""); postToast("Saved") }
        idle()
        // The empty message never reaches the screen, so only one toast is counted.
        assertEquals(1, ShadowToast.shownToastCount())
        val text = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.ll)
        assertEquals("Saved", text.text)
    }

    @Test
    fun imageErrorFallbackAndDialogDetachWait() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val image = ImageView(activity)
        image.loadImage(null, android.R.drawable.ic_input_add, android.R.drawable.ic_delete)
        // With a null source the view ends up showing the third drawable argument.
        assertEquals(android.R.drawable.ic_delete, shadowOf(image.drawable).createdFromResId)

        val dialog = DialogFragment()
        dialog.show(activity.supportFragmentManager, "d")
        idle()
        var detached = false
        // Unconfined runs the coroutine on this thread until awaitFragmentDetached suspends, then
        // resumes it on whichever thread resumes it, here the main looper when the dismissal is
        // processed.
        CoroutineScope(Dispatchers.Unconfined).launch {
            dialog.awaitFragmentDetached(activity.supportFragmentManager)
            detached = true
        }
        assertFalse(detached)
        dialog.dismiss()
        idle()
        assertTrue(detached)
    }
}
