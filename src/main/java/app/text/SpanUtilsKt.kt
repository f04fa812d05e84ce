/*
 * Styles and links text by finding the first occurrence of a substring and attaching a span over
 * its characters. The substring helpers take the start from indexOf and the end as start plus
 * length, then call setSpan or addClickableSpan. The TextView helpers wrap a plain string in a
 * SpannableString, add a ClickableSpan, and pass it to setLinkSpannable, which lets clicks reach
 * the span. Every span here uses SPAN_INCLUSIVE_EXCLUSIVE.
 */
package app.text

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView

/**
 * Extension function to set a ForegroundColorSpan on a part of the text that matches text `s`
 */
fun Spannable.setColorSubstring(s: String, color: Int): Spannable {
    // If s does not occur, indexOf returns -1, so setSpan is given a negative start.
    setSpan(
        ForegroundColorSpan(color),
        indexOf(s),
        indexOf(s) + s.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}


fun Spannable.setClickableSpan(
    s: String,
    color: Int,
    underline: Boolean = false,
    sizeScale: Float = 1f,
    action: () -> Unit
) {
    val start = indexOf(s)
    val end = start + s.length
    addClickableSpan(start, end, color, underline, sizeScale, action)
}

fun TextView.setClickableText(
    s: String,
    start: Int,
    end: Int,
    color: Int,
    underline: Boolean = false,
    sizeScale: Float = 1f,
    action: () -> Unit
) {
    val spannable = SpannableString.valueOf(s)
    spannable.addClickableSpan(start, end, color, underline, sizeScale, action)
    setLinkSpannable(spannable)
}

fun Spannable.setSpanOnSubstring(s: String, what: Any): Spannable {
    val range = substringRange(s)
    // substringRange stores the index just past the substring in endInclusive. That value works
    // directly as setSpan's exclusive end.
    setSpan(
        what,
        range.start,
        range.endInclusive,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}

fun TextView.setClickableSubstring(
    text: String,
    substring: String,
    color: Int,
    underline: Boolean = false,
    sizeScale: Float = 1f,
    action: () -> Unit
) {
    // The whole text becomes the span's string, and the span covers only the first match of
    // substring.
    val start = text.indexOf(substring)
    setClickableText(text, start, substring.length + start, color, underline, sizeScale, action)
}

/**
 * The range's end is the index just after the substring's last character.
 */
fun CharSequence.substringRange(s: String): IntRange {
    val start = indexOf(s)
    val end = start + s.length
    return IntRange(start, end)
}

fun Spannable.relativeSizeSubstring(s: String, scale: Float): Spannable {
    val start = indexOf(s)
    val end = start + s.length
    setSpan(
        RelativeSizeSpan(scale),
        start, end,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}

fun Spannable.addClickableSpan(
    start: Int,
    end: Int,
    color: Int,
    underline: Boolean = false,
    sizeScale: Float = 1f,
    action: () -> Unit
) {
    setSpan(
        object : ClickableSpan() {
            override fun updateDrawState(p: TextPaint) {
                p.color = color
                p.isUnderlineText = underline
                // This scales the paint's existing size. For example, a sizeScale of 1.5 on 14px
                // text draws it at 21px.
                p.textSize *= sizeScale
            }

            override fun onClick(widget: View) {
                action()
            }
        },
        start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
}

fun TextView.setLinkSpannable(spannable: Spannable) {
    // Without LinkMovementMethod, taps never reach a ClickableSpan's onClick. The transparent
    // highlight hides the colour shown while a link is pressed.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = resources.getColor(android.R.color.transparent)
    text = spannable
}
