/*
 * Sets per-item offsets for a grid RecyclerView so horizontal spacing is shared evenly across
 * columns and vertical spacing falls between rows. getItemOffsets runs for each child and reads
 * span count, span index and span size through the helpers. The helpers accept GridLayoutManager
 * and StaggeredGridLayoutManager and throw UnsupportedLayoutManagerException for any other layout
 * manager or layout params. No offset is added above an item, below the last row or right of the
 * last column.
 */
package com.obrato.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import strings.StringDecoder

class GridDecoration(val verticalSpacing: Int, val horizontalSpacing: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val spanCount = getSpanCount(parent)
        val itemCount = parent.adapter!!.itemCount
        val spanIndex = getSpanIndex(view)
        val isLastRow = isLastRow(parent, position, spanCount, itemCount)
        val isLastColumn = isLastColumn(view, parent)

        // Each column gives up totalHorizontalSpacing / spanCount in all; e.g. spacing 30 and 3
        // spans give 60, an average of 20 and leftHorizontalSpacing 10, so span indexes 0, 1, 2
        // get left 0, 10, 20 and right 20, 10, 0, leaving 30 between neighbours.
        val totalHorizontalSpacing = horizontalSpacing * (spanCount - 1)
        val averageHorizontalSpacing = totalHorizontalSpacing / spanCount

        val leftHorizontalSpacing = horizontalSpacing - averageHorizontalSpacing
        val left = leftHorizontalSpacing * (spanIndex % spanCount)
        val right = averageHorizontalSpacing - left
        val bottom = if (isLastRow) 0 else verticalSpacing
        val top = 0
        // An item whose span ends at the last span gets no right offset, whatever right works out
        // to.
        outRect.set(left, top, if (isLastColumn) 0 else right, bottom)
    }


    /**
     * 只支持GridLayoutManager和StaggeredGridLayoutManager
     */
    fun getSpanCount(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager
        val spanCount = when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            else -> throw UnsupportedLayoutManagerException(layoutManager?.javaClass)
        }
        return spanCount
    }

    fun getSpanSize(view: View, parent: RecyclerView): Int {
        val params = view.layoutParams as RecyclerView.LayoutParams
        val viewLayoutPosition = params.viewLayoutPosition
        val layoutManager = parent.layoutManager


        val spanSize = when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanSize(viewLayoutPosition)
            is StaggeredGridLayoutManager -> {
                val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                // A full-span staggered item covers every span, so its size equals the span count.
                if (params.isFullSpan) getSpanCount(parent) else 1
            }
            else -> throw UnsupportedLayoutManagerException(layoutManager?.javaClass)
        }
        return spanSize
    }

    fun getSpanIndex(view: View): Int {
        val layoutParams = view.layoutParams

        return when (layoutParams) {
            is GridLayoutManager.LayoutParams -> layoutParams.spanIndex
            is StaggeredGridLayoutManager.LayoutParams -> layoutParams.spanIndex
            else -> throw UnsupportedLayoutManagerException(layoutParams?.javaClass)
        }
    }

    fun isLastRow(
        parent: RecyclerView,
        position: Int,
        spanCount: Int,
        itemCount: Int
    ): Boolean {
        val layoutManager = parent.layoutManager


        return when (layoutManager) {
            is GridLayoutManager -> {
                val spanSizeLookup = layoutManager.spanSizeLookup
                // The span group index is the item's row, and a row is last when it matches the
                // row of the final item.
                val currentSpanIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount)
                val lastItemSpanIndex = spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount)
                currentSpanIndex == lastItemSpanIndex
            }
            is StaggeredGridLayoutManager -> {
                if (layoutManager.orientation == StaggeredGridLayoutManager.VERTICAL) {
                    // Vertically, the last row starts at the last multiple of spanCount not above
                    // itemCount - 1, so 7 items in 3 spans give position 6; horizontally, 3 spans
                    // mark positions 2, 5, 8.
                    position >= (itemCount - 1) / spanCount * spanCount
                } else {
                    (position + 1) % spanCount == 0
                }
            }
            else -> {
                false
            }
        }
    }

    fun isLastColumn(view: View, parent: RecyclerView): Boolean {
        val spanCount = getSpanCount(parent)
        val spanIndex = getSpanIndex(view)
        val spanSize = getSpanSize(view, parent)
        // For example, span index 1 with size 2 in 3 spans ends at the last span.
        return spanIndex + spanSize == spanCount
    }

    /**
     * The message starts with the class name, or "null" when there is no layout manager or layout
     * params.
     */
    class UnsupportedLayoutManagerException(layoutClass: Class<*>?) : Exception(layoutClass.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
    }
}
