/*
 * Binds the marker's layout once, then rewrites its text on each refresh.
 */
package chart

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.zennerel.force.databinding.CustomMarkerViewBinding

/**
 * The marker over a tapped bar (layout custom_marker_view): tv_content shows the bar's value, whole
 * numbers without a fraction.
 */
class ChartMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {
    /**
     * Child 0 is the root of the layout that MarkerView inflated from layoutResource.
     */
    private val binding = CustomMarkerViewBinding.bind(getChildAt(0))

    override fun refreshContent(entry: BarEntry) {
        val value = entry.y
        // For example, y = 7.0 shows "7" and y = 7.25 shows "7.25".
        binding.tvContent.text = if (value % 1f == 0f) value.toInt().toString() else value.toString()
    }
}
