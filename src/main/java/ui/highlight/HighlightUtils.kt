package ui.highlight

import android.text.Spannable
import android.text.Spanned

/**
 * 高亮
 * @param keyword String 需要高亮的字符，在spannable中第一次出现的位置将被高亮
 * @param color Int 高亮颜色
 * @param radius Int 圆角半径
 * @return Spannable
 */
fun highlight(spannable: Spannable, keyword: String, color: Int, radius: Int): Spannable {
    val start: Int = spannable.indexOf(keyword)
    if (start < 0) {
        return spannable
    }
    val end: Int = start + keyword.length
    spannable.setSpan(RoundBackgroundSpan(color, radius), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannable
}
