/*
 * Tests the text and view helpers of this package under Robolectric, each test building plain
 * platform views and calling one group of extension functions on them. Length limiting is checked
 * through weighted characters: weight() decides what counts as wide, and limitTextLength cuts
 * input to a weight budget. Span helpers are checked by the offsets they record and by how a
 * clickable span styles its paint. The remaining tests cover string fallbacks, view-tree
 * traversal, click throttling and context unwrapping, each independent of the others.
 */
package app.text

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextHelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun limitTextLengthKeepsTheLongestPrefixThatFits() {
        val edit = EditText(context)
        // Allows a total weight of 4 with wide characters weighing 2. In the first text the two
        // ASCII letters weigh 2 and the first wide character brings the total to 4, so the second
        // wide character (total 6) and everything after it are dropped.
        edit.limitTextLength(4, 2)
        edit.setText("ab\u4e2d\u6587x")
        assertEquals("ab\u4e2d", edit.text.toString())
        // The cursor ends after the kept text, at offset 3, not at the end of the rejected input.
        assertEquals(3, edit.selectionEnd)
        edit.setText("a\u4e2dx")
        // One narrow, one wide and one narrow character weigh exactly 4, so a text at the limit is
        // kept whole.
        assertEquals("a\u4e2dx", edit.text.toString())
        edit.setText("abcde")
        assertEquals("abcd", edit.text.toString())
    }

    @Test
    fun onlyCjkIdeographsWeighWide() {
        // The four values are the two ends of the wide range and the code points just outside each
        // end, so an off-by-one at either boundary would flip one of them to the other weight.
        assertEquals(2, '\u4e00'.weight(2))
        assertEquals(2, '\u9fa5'.weight(2))
        assertEquals(1, '\u9fa6'.weight(2))
        assertEquals(1, '\u4dff'.weight(2))
    }

    @Test
    fun spanCoversExactlyTheSubstring() {
        val text = SpannableString("hello world")
        // The range's last value is the exclusive end offset: 11 for a five-letter word at offset
        // 6, the same number the span reports as its end.
        assertEquals(6..11, text.substringRange("world"))
        val span = Any()
        text.setSpanOnSubstring("world", span)
        assertEquals(6, text.getSpanStart(span))
        assertEquals(11, text.getSpanEnd(span))
    }

    @Test
    fun clickableSubstringRunsActionAndStylesLink() {
        val view = TextView(context)
        var clicks = 0
        // The link starts at offset 9 of the 14-character text and runs to its end. The trailing
        // 2f is a text-size factor, since the paint's size goes from 10 to 20 below.
        view.setClickableSubstring("read the terms", "terms", Color.RED, true, 2f) { clicks++ }
        val text = view.text as Spanned
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(9, text.getSpanStart(span))
        assertEquals(14, text.getSpanEnd(span))
        span.onClick(view)
        assertEquals(1, clicks)
        val paint = TextPaint().apply { textSize = 10f }
        span.updateDrawState(paint)
        assertEquals(Color.RED, paint.color)
        assertTrue(paint.isUnderlineText)
        assertEquals(20f, paint.textSize, 0f)
        // A LinkMovementMethod must be set for taps on the text to reach the span's onClick.
        assertTrue(view.movementMethod is LinkMovementMethod)
    }

    @Test
    fun stringHelpersFallBackOnBadInput() {
        assertEquals(Color.RED, "#FF0000".parseColorOrDefault(Color.BLUE))
        assertEquals(Color.BLUE, "red-ish".parseColorOrDefault(Color.BLUE))
        assertEquals(Color.BLUE, null.parseColorOrDefault(Color.BLUE))
        // The suffix is appended only when the text was longer than the limit; a null suffix cuts
        // without adding anything.
        assertEquals("abc..", "abcdef".truncateWithSuffix(3, ".."))
        assertEquals("abc", "abcdef".truncateWithSuffix(3, null))
        assertEquals("abc", "abc".truncateWithSuffix(3, ".."))
        // Empty elements are dropped before joining, so no doubled separator appears.
        assertEquals("a,b", listOf("a", "", "b").joinNonEmpty(","))
        assertEquals(7, "x1".toIntOrDefault(7))
    }

    @Test
    fun getAllChildViewsListsDescendantsDepthFirstWithoutTheRoot() {
        val root = LinearLayout(context)
        val a = View(context)
        val inner = FrameLayout(context)
        val b = View(context)
        inner.addView(b)
        root.addView(a)
        root.addView(inner)
        // Descendants come in pre-order, with a container listed before its own children, and the
        // root itself is not included.
        assertEquals(listOf(a, inner, b), getAllChildViews(root))
        inner.removeFromParent()
        // Detaching the inner layout removes its child from the result too, since that child is
        // only reachable through the inner layout.
        assertEquals(listOf(a), getAllChildViews(root))
    }

    @Test
    fun clickListenerIgnoresClicksWithinTheInterval() {
        val view = View(context)
        var clicks = 0
        view.setClickListener(60_000L) { clicks++ }
        // No clock time passes between the two clicks, so the second falls inside the 60-second
        // interval and is swallowed.
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun getActivityUnwrapsContextWrappers() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Two nested wrappers are unwrapped until the activity itself is reached.
        assertSame(activity, ContextWrapper(ContextWrapper(activity)).getActivity())
        // The application context is not an activity and has no activity as its base, so the
        // lookup yields null.
        assertNull(context.getActivity())
        assertTrue(context.packageManager.isPackageInstalled(context.packageName))
        assertTrue(!context.packageManager.isPackageInstalled("no.such.pkg"))
    }
}
