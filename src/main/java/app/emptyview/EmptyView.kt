/*
 * Shows an empty-state message in a centered TextView, with an optional drawable above the text,
 * inside a CenteredLayout. The companion builds the text view before the superclass constructor
 * runs and passes it up as the layout's child. tvEmpty then reads it back through child. Each
 * factory method delegates to createPlacedFull, which applies the placement mode, text and image
 * to a new instance.
 */
package app.emptyview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.core.ScreenUtils
import strings.StringDecoder

class EmptyView(context: Context) : CenteredLayout(buildTextView(context), context) {

    val tvEmpty = child as TextView

    fun setEmptyViewContent(content: String?) {
        tvEmpty.text = content
    }

    fun setEmptyViewContent(@StringRes id: Int) {
        tvEmpty.text = resources.getString(id)
    }

    fun setEmptyViewImage(@DrawableRes image: Int) {
        // Passing the id in the top slot places the drawable above the text, and 0 in the other
        // slots means no drawable on those sides.
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, image, 0, 0)
    }

    companion object {

        private fun buildTextView(context: Context): View {
            return TextView(context).apply {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Sets the gap between the drawable and the text, converted from 16dp to pixels.
                compoundDrawablePadding = ScreenUtils.dpToPx(16.0)
                gravity = Gravity.CENTER
            }
        }


        /**
         * JvmStatic and JvmOverloads let Java callers invoke these factories statically and leave
         * out trailing arguments.
         */
        @JvmStatic
        @JvmOverloads
        fun createWithImage(context: Context, content: String? = null, @DrawableRes image: Int? = null): EmptyView {
            return createPlacedFull(context, CenterMode.TOP, content, image)
        }

        @JvmStatic
        @JvmOverloads
        fun createAtEnd(context: Context, content: String? = null, @DrawableRes image: Int? = null): EmptyView {
            return createPlacedFull(context, CenterMode.END, content, image)
        }

        @JvmStatic
        @JvmOverloads
        fun createAtBottom(context: Context, content: String? = null, @DrawableRes image: Int? = null): EmptyView {
            return createPlacedFull(context, CenterMode.BOTTOM, content, image)
        }

        @JvmStatic
        @JvmOverloads
        fun createCentered(context: Context, content: String? = null, @DrawableRes image: Int? = null): EmptyView {
            return createPlacedFull(context, CenterMode.CENTER, content, image)
        }

        @JvmStatic
        @JvmOverloads
        fun createPlacedFull(
                context: Context,
                centerMode: CenterMode? = null,
                content: String? = null,
                @DrawableRes image: Int? = null): EmptyView {
            return EmptyView(context).apply {
                // A null argument keeps the existing default rather than clearing it, so
                // createPlacedFull(context) returns a plain EmptyView.
                centerMode?.let {
                    inCenter = it
                }
                content?.let {
                    setEmptyViewContent(it)
                }
                image?.let {
                    setEmptyViewImage(it)
                }
            }
        }

    }
}
