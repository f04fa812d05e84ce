/*
 * Adds a listener that forwards only the selected page index; each call adds another listener.
 */
package com.obrato.extension

import androidx.viewpager.widget.ViewPager

fun ViewPager.setOnPageSelectedListener(callback: (Int) -> Unit) {
	addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
		override fun onPageScrollStateChanged(state: Int) { }
		override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
		override fun onPageSelected(position: Int) {
			callback.invoke(position)
		}
	})
}
