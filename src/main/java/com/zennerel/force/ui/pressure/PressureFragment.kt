/*
 * Shows the blood pressure records from HealthDataStore as a bar chart with three series
 * (systolic, diastolic, pulse), with three summary numbers above it, and lets the user schedule a
 * reminder alarm. Each onResume calls loadRecords, which reads the records on the IO dispatcher.
 * It then refills recordList and yearList on the main thread, fills the numbers through the update
 * method that chartType selects, and redraws the chart through updateChart. Radio changes only
 * switch chartType and the numbers. The clock icon opens AlarmTimeDialog, whose onTimeSelected
 * callback converts the time, requests permissions and sets an AlarmManager broadcast to
 * AlarmReceiver.
 */
package com.zennerel.force.ui.pressure

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import chart.ChartMarkerView
import com.zennerel.force.R
import com.zennerel.force.databinding.FragmentPressureBinding
import com.zennerel.force.utils.PermissionUtil
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.gyf.immersionbar.ImmersionBar
import com.solroto.base.binding.BindingFragment
import app.database.HealthDataStore
import dialog.AlarmTimeDialog
import ad.loader.AdLoader
import records.BloodPressureRecord
import receiver.AlarmReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment is both the radio group's change listener and the dialog's time listener, so user
 * choices arrive through onCheckedChanged and onTimeSelected.
 */
class PressureFragment : BindingFragment<FragmentPressureBinding>(),
    RadioGroup.OnCheckedChangeListener,
    AlarmTimeDialog.TimeSelectListener {
    /**
     * 类型 0:max 1:min 2:average 3:latest
     */
    private var chartType = 0
    /**
     * Created on the first showClockDialog call and then reused, so its listener is registered
     * only once.
     */
    private var clockDialog: AlarmTimeDialog? = null
    /**
     * Holds the records from the last load, in the order HealthDataStore returned them. Each
     * record's list index is its x position in the chart.
     */
    private val recordList: MutableList<BloodPressureRecord> = ArrayList()
    /**
     * Parallel to recordList: yearList[i] is the x-axis label for recordList[i]. It is filled only
     * by updateChart.
     */
    private val yearList: MutableList<String> = ArrayList()
    override fun inflateBinding() = FragmentPressureBinding.inflate(layoutInflater)

    /**
     * A null barConfig leaves the bars untouched. Otherwise it sets dark status bar icons and
     * transparent status and navigation bars, disables fitsSystemWindows and applies all of it
     * with init().
     */
    override fun setBarConfig(barConfig: ImmersionBar?) {
        val bar = barConfig?.statusBarDarkFont(true)
        if (bar != null) {
            bar.barParams.statusBarColor = Color.TRANSPARENT
            bar.barParams.navigationBarColor = Color.TRANSPARENT
            bar.fitsSystemWindows(false)?.init()
        }
    }

    /**
     * The chart is configured once here. Data arrives later, from onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        lifecycleScope.launch {
            AdLoader.loadAd(requireActivity())
        }
    }

    /**
     * Reloading on every resume refreshes the chart after returning from NewPressureActivity, with
     * no explicit result callback.
     */
    override fun onResume() {
        super.onResume()
        loadRecords()
    }

    private fun setupViews() {
        setupChart()
        binding.rgType.setOnCheckedChangeListener(this)
        binding.ivClock.setOnClickListener {
            showClockDialog()
        }
        // showAd runs to completion inside the coroutine before NewPressureActivity is started.
        binding.tvIncrease.setOnClickListener {
            lifecycleScope.launch {
                AdLoader.showAd(requireActivity())
                NewPressureActivity.start(requireContext())
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateChart() {
        // Expects recordList to be filled and yearList to be cleared first, as loadRecords does.
        // This method appends labels and never clears them.
        val systolicEntries = ArrayList<BarEntry>()
        val diastolicEntries = ArrayList<BarEntry>()
        val pulseEntries = ArrayList<BarEntry>()
        for (i in recordList.indices) {
            systolicEntries.add(BarEntry(i.toFloat(), recordList[i].systolic.toFloat()))
            diastolicEntries.add(BarEntry(i.toFloat(), recordList[i].diastolic.toFloat()))
            pulseEntries.add(BarEntry(i.toFloat(), recordList[i].pulse.toFloat()))
            yearList.add(recordList[i].year)
        }
        // When the chart already holds data, it reuses the data sets at indices 0, 1 and 2 and
        // swaps in the new entries. The casts depend on the systolic, diastolic, pulse order used
        // when the BarData is built below.
        if (binding.barChart.data != null && binding.barChart.data.lLiILL丨() > 0) {
            val set1 = binding.barChart.data.LanvaVio(0) as BarDataSet
            val set2 = binding.barChart.data.LanvaVio(1) as BarDataSet
            val set3 = binding.barChart.data.LanvaVio(2) as BarDataSet
            set1.LL(systolicEntries)
            set2.LL(diastolicEntries)
            set3.LL(pulseEntries)
            binding.barChart.data.IIlI丨I()
            binding.barChart.Ill1I()
        } else {
            // First fill: each of the three sets gets its own colour resource, the shared colour
            // resource 丨i and the size value 14f.
            val systolicSet = BarDataSet(systolicEntries, "")
            systolicSet.III丨l丨L(requireActivity().resources.getColor(R.color.I丨1丨))
            systolicSet.I1丨II(requireActivity().resources.getColor(R.color.丨i))
            systolicSet.i丨l(14f)
            // Bar values are shown truncated to an integer, so 118.0 shows as 118.
            systolicSet.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toInt().toString() + ""
                }
            })
            val diastolicSet = BarDataSet(diastolicEntries, "")
            diastolicSet.III丨l丨L(requireActivity().resources.getColor(R.color.丨丨l丨丨ll))
            diastolicSet.I1丨II(requireActivity().resources.getColor(R.color.丨i))
            diastolicSet.i丨l(14f)
            diastolicSet.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toInt().toString() + ""
                }
            })
            val pulseSet = BarDataSet(pulseEntries, "")
            pulseSet.III丨l丨L(requireActivity().resources.getColor(R.color.ii丨Iill))
            pulseSet.I1丨II(requireActivity().resources.getColor(R.color.丨i))
            pulseSet.i丨l(14f)
            pulseSet.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toInt().toString() + ""
                }
            })
            // The order here fixes the indices 0 to 2 that the reuse branch reads back.
            val data = BarData(systolicSet, diastolicSet, pulseSet)
            binding.barChart.setData(data)
        }
        binding.barChart.barData.LlillI(0.2f)
        binding.barChart.xAxis.lI丨(0f)
        // The value returned for the constants 0.15f and 0.10f, multiplied by the record count, is
        // passed to the x axis. With 4 records that is 4 times the returned value.
        val groupSpace = binding.barChart.barData.LiIiLl丨(0.15f, 0.10f)
        binding.barChart.xAxis.I1111Il(0 + groupSpace * recordList.size)
        binding.barChart.ii(0f, 4f)
        // The same 0.15f and 0.1f constants as in the call above are passed here, so the two calls
        // stay matched.
        binding.barChart.liL(0f, 0.15f, 0.1f)
        binding.barChart.invalidate()
    }

    /**
     * Runs once from setupViews, before any data exists, so the no-data text, font and colour are
     * what the user sees until the first load.
     */
    private fun setupChart() {
        binding.barChart.description.i1LII(false)
        binding.barChart.setNoDataText(resources.getString(R.string.LI丨i))
        binding.barChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD)
        binding.barChart.setNoDataTextColor(resources.getColor(R.color.lL1丨i丨丨丨))
        binding.barChart.setDrawGridBackground(false)
        // Touch and drag stay on so the user can move along the chart and the marker can respond
        // to taps. The scale and double-tap zoom flags are turned off.
        binding.barChart.setTouchEnabled(true)
        binding.barChart.setScaleEnabled(false)
        binding.barChart.setDoubleTapToZoomEnabled(false)
        binding.barChart.setScaleXEnabled(false)
        binding.barChart.setScaleYEnabled(false)
        binding.barChart.setDragEnabled(true)
        binding.barChart.setPinchZoom(true)
        binding.barChart.setExtraBottomOffset(10f)
        binding.barChart.setExtraTopOffset(20f)
        binding.barChart.legend.i1LII(false)
        // The marker is tied to this chart before it is set on it, and it uses the
        // custom_marker_view layout.
        val markerView: MarkerView = ChartMarkerView(context, R.layout.custom_marker_view)
        markerView.setChartView(binding.barChart)
        binding.barChart.setMarker(markerView)
        val xAxis = binding.barChart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.lI丨(0f)
        xAxis.i1LII(true)
        xAxis.丨LIIILIi(resources.getColor(R.color.丨i))
        xAxis.丨iI1丨(9f)
        xAxis.ilII1I(false)
        xAxis.Ll1丨(false)
        xAxis.ll1丨L(true)
        xAxis.lL丨I丨lLI(true)
        xAxis.ilLil(1f)
        xAxis.iLl(5)
        // The axis value is truncated to an index, so 2.9 maps to label 2. Values outside
        // yearList, including any axis value while the list is empty, get an empty label instead
        // of an exception.
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                return if (index in 0 until yearList.size) {
                    yearList[index]
                } else ""
            }
        })
        val leftAxis: YAxis = binding.barChart.axisLeft
        val rightAxis = binding.barChart.axisRight
        // The right axis is switched off, so only the left axis shows value labels.
        rightAxis.i1LII(false)
        leftAxis.Ll1丨(true)
        leftAxis.丨lLlLi(3f, 3f, 0f)
        leftAxis.丨l(resources.getColor(R.color.l丨L丨1))
        leftAxis.II丨Ll1i(1f)
        leftAxis.lI丨(0f)
        leftAxis.I1111Il(300f)
        leftAxis.ilII1I(false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.iLl(6)
        leftAxis.丨LIIILIi(resources.getColor(R.color.LanvaVio))
        leftAxis.丨iI1丨(12f)
        // Left axis labels show whole numbers, so 150.0 shows as 150.
        leftAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString() + ""
            }
        })
        binding.barChart.丨l丨Lili(500, 500)
        binding.barChart.invalidate()
    }

    @SuppressLint("SetTextI18n")
    private fun loadRecords() {
        // Records are fetched off the main thread. Both lists are rebuilt from scratch each load
        // and views are touched only inside withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.IO) {
            val records = HealthDataStore.getBloodPressureRecords()
            withContext(Dispatchers.Main) {
                recordList.clear()
                yearList.clear()
                if (records.isNotEmpty()) {
                    recordList.addAll(records)
                }
                // The empty case skips updateChart and writes "0" to all three fields directly.
                if (recordList.isEmpty()) {
                    binding.barChart.ll()
                    binding.barChart.invalidate()
                    binding.tvSystolic.text = "0"
                    binding.tvDiastolic.text = "0"
                    binding.tvPulse.text = "0"
                } else {
                    // The summary uses the statistic last chosen in onCheckedChanged. chartType
                    // keeps its value across resumes while the fragment instance lives.
                    when (chartType) {
                        0 -> updateMax()
                        1 -> updateMin()
                        2 -> updateAverage()
                        3 -> updateLatest()
                    }
                    // Called after the summary so it uses the freshly cleared yearList. It draws
                    // every record whatever chartType is.
                    updateChart()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateLatest() {
        if (recordList.isNotEmpty()) {
            // "Latest" is the last element in the list order from HealthDataStore. No sorting
            // happens here.
            val systolic = recordList[recordList.size - 1].systolic
            val diastolic = recordList[recordList.size - 1].diastolic
            val pulse = recordList[recordList.size - 1].pulse
            binding.tvSystolic.text = "" + systolic
            binding.tvDiastolic.text = "" + diastolic
            binding.tvPulse.text = "" + pulse
        } else {
            binding.tvSystolic.text = "0"
            binding.tvDiastolic.text = "0"
            binding.tvPulse.text = "0"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateAverage() {
        if (recordList.isNotEmpty()) {
            // average() returns a Double and toInt truncates it. For example, systolic values 120
            // and 131 average to 125.5 and show as 125.
            val systolic = recordList.map { it.systolic }.average().toInt()
            val diastolic = recordList.map { it.diastolic }.average().toInt()
            val pulse = recordList.map { it.pulse }.average().toInt()
            binding.tvSystolic.text = "" + systolic
            binding.tvDiastolic.text = "" + diastolic
            binding.tvPulse.text = "" + pulse
        } else {
            binding.tvSystolic.text = "0"
            binding.tvDiastolic.text = "0"
            binding.tvPulse.text = "0"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateMax() {
        if (recordList.isNotEmpty()) {
            // Each maximum is taken on its own. Systolic and diastolic may come from different
            // records, so 140/85 and 130/95 show as 140 and 95.
            val systolic = recordList.map { it.systolic }.max()
            val diastolic = recordList.map { it.diastolic }.max()
            val pulse = recordList.map { it.pulse }.max()
            binding.tvSystolic.text = "" + systolic
            binding.tvDiastolic.text = "" + diastolic
            binding.tvPulse.text = "" + pulse
        } else {
            binding.tvSystolic.text = "0"
            binding.tvDiastolic.text = "0"
            binding.tvPulse.text = "0"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateMin() {
        if (recordList.isNotEmpty()) {
            // Like updateMax, each minimum comes from its own column, not from a single record.
            val systolic = recordList.map { it.systolic }.min()
            val diastolic = recordList.map { it.diastolic }.min()
            val pulse = recordList.map { it.pulse }.min()
            binding.tvSystolic.text = "" + systolic
            binding.tvDiastolic.text = "" + diastolic
            binding.tvPulse.text = "" + pulse
        } else {
            binding.tvSystolic.text = "0"
            binding.tvDiastolic.text = "0"
            binding.tvPulse.text = "0"
        }
    }

    private fun showClockDialog() {
        // The two strings are passed to the dialog each time it is shown, even when the dialog
        // instance is reused.
        val items = arrayOf(
            requireActivity().resources.getString(R.string.iLli111Ll),
            requireActivity().resources.getString(R.string.丨丨LII丨)
        )
        if (clockDialog == null) {
            clockDialog = AlarmTimeDialog()
            clockDialog?.setTimeSelectListener(this@PressureFragment)
        }
        clockDialog?.setItems(items)
        // The dialog is shown with the activity's fragmentManager and tagged with the dialog
        // class's simple name.
        clockDialog?.show(requireActivity().fragmentManager, AlarmTimeDialog::class.java.simpleName)
    }

    /**
     * Locale.US is used for parsing so that the English "AM"/"PM" markers built in onTimeSelected
     * are recognised. For example, "07:05:00 PM" gives "19:05:00" and "12:00:00 AM" gives
     * "00:00:00". Input that fails to parse logs the stack trace and returns "".
     */
    fun convertTo24Hour(time: String): String {
        val inFormat = SimpleDateFormat("hh:mm:ss a", Locale.US)
        val outFormat = SimpleDateFormat("HH:mm:ss")
        try {
            val date = inFormat.parse(time)
            return outFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Only the summary numbers change here. The chart stays as it is, because every record is
        // drawn whatever the statistic. Ids not in the group's four buttons are ignored.
        when (checkedId) {
            R.id.rb_max -> {
                chartType = 0
                updateMax()
            }
            R.id.rb_min -> {
                chartType = 1
                updateMin()
            }
            R.id.rb_average -> {
                chartType = 2
                updateAverage()
            }
            R.id.rb_latest -> {
                chartType = 3
                updateLatest()
            }
        }
    }

    override fun onTimeSelected(
        hourS: String, minS: String, secS: String, amPmText: String, amPm: Int, sound: Boolean, vibrate: Boolean
    ) {
        // An amPm of 0 means AM. Any other value is treated as PM.
        var time = if (amPm == 0) {
            "$hourS:$minS:$secS AM"
        } else {
            "$hourS:$minS:$secS PM"
        }
        time = convertTo24Hour(time)
        // An empty result means convertTo24Hour failed to parse. In that case no permission
        // request or alarm follows.
        if (!TextUtils.isEmpty(time)) {
            try {
                val sdf = SimpleDateFormat("HH:mm:ss")
                val calendar = Calendar.getInstance()
                // Only the time-of-day fields are read back from this parsed date. The calendar's
                // date part is not used.
                calendar.time = sdf.parse(time)
                val hour = calendar[Calendar.HOUR_OF_DAY]
                val minute = calendar[Calendar.MINUTE]
                val second = calendar[Calendar.SECOND]
                val permissions = arrayOf(
                    "com.android.alarm.permission.SET_ALARM",
                    Manifest.permission.VIBRATE,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                // The alarm is scheduled only from onGranted. hour, minute and second are captured
                // from this scope for use there.
                PermissionUtil.getInstance().from(this)
                    .requestPermissions(permissions, object : PermissionUtil.Callback {
                        override fun onGranted() {
                            val clockIntent = Intent(requireActivity(), AlarmReceiver::class.java)
                            clockIntent.putExtra("sound", sound)
                            clockIntent.putExtra("vibrate", vibrate)
                            clockIntent.putExtra("hour", hour)
                            clockIntent.putExtra("minute", minute)
                            // Only hour and minute are sent to AlarmReceiver, together with the
                            // sound and vibrate flags and type 2. second affects only the trigger
                            // time below.
                            clockIntent.putExtra("type", 2)
                            // Request code 2 and the same receiver intent give the same
                            // PendingIntent every time. Each new selection therefore replaces the
                            // earlier alarm, and FLAG_UPDATE_CURRENT carries the new extras.
                            val pendingIntent = PendingIntent.getBroadcast(
                                requireActivity(),
                                2,
                                clockIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                            val alarmManager: AlarmManager =
                                requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            // The alarm is set for today at the chosen time, or tomorrow once that
                            // time has passed. MILLISECOND is not reset, so it keeps the current
                            // millisecond.
                            val cal = Calendar.getInstance()
                            cal.timeInMillis = System.currentTimeMillis()
                            cal[Calendar.HOUR_OF_DAY] = hour
                            cal[Calendar.MINUTE] = minute
                            cal[Calendar.SECOND] = second
                            // Example: at 21:30 a choice of 08:00:00 lands on today's 08:00, which
                            // has passed, so it moves to 08:00 tomorrow. A choice of 22:00 stays
                            // today.
                            if (cal.timeInMillis < System.currentTimeMillis()) cal.add(Calendar.DAY_OF_MONTH, 1)
                            // RTC_WAKEUP uses wall-clock time and may wake the device. set()
                            // schedules a single delivery, not a repeating one.
                            alarmManager.set(AlarmManager.RTC_WAKEUP, cal.timeInMillis, pendingIntent)
                        }

                        override fun onDenied(permissions: List<String>?) {
                            // Any denied permission shows a short toast and schedules nothing.
                            Toast.makeText(context, resources.getString(R.string.Il), Toast.LENGTH_SHORT).show()
                        }

                        override fun onDeniedForever(list: List<String>?) {}
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
