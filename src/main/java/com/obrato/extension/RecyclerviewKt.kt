/*
 * Adds RecyclerView helpers for a snapped smooth scroll that calls back when it stops, plus checks
 * for the vertical scroll edges.
 */
package com.obrato.extension

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.smoothScrollToPosition(
	position: Int,
	snapPreference: Int = LinearSmoothScroller.SNAP_TO_START,
	onEnd: (() -> Unit)? = null
) {
	object : LinearSmoothScroller(this.context) {
		override fun getVerticalSnapPreference(): Int = snapPreference
		override fun getHorizontalSnapPreference(): Int = snapPreference
		override fun onStop() {
			super.onStop()
			onEnd?.invoke()
		}
	}.apply { targetPosition = position }
		.let { layoutManager?.startSmoothScroll(it) }
}

/**
 * 1 tests downward scrolling, -1 upward.
 */
val RecyclerView.isAtBottom: Boolean get() = !canScrollVertically(1)
val RecyclerView.isAtTop: Boolean get() = !canScrollVertically(-1)
