/*
 * Overrides the per-bar colour lookup to choose by the bar's value rather than its index.
 */
package chart

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/**
 * Blood-sugar bars coloured by the reading's level: of the three colours set, the first for low
 * (under 3.9), the second for normal, the third for high (over 5.5).
 */
class SugarBarDataSet(entries: List<BarEntry>, label: String) : BarDataSet(entries, label) {
    override fun getColor(index: Int): Int {
        val value = getEntryForIndex(index).y
        // Both bounds count as normal: 3.9 and 5.5 pick colors[1], while 5.6 picks colors[2].
        // colors must hold three entries.
        return colors[if (value < 3.9f) 0 else if (value > 5.5f) 2 else 1]
    }
}
