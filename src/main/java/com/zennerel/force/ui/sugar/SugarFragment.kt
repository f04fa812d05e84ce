/*
 * Shows the stored heart readings as a bar chart with three summary numbers, opens the add-record
 * screen behind an ad, and schedules a one-time alarm from a time dialog. After onViewCreated
 * configures the chart, each onResume reloads the readings: the read runs on IO, then on Main the
 * shared lists heartRecords and xLabels are refilled before updateBarChart and updateStats read
 * them. The x-axis formatter reads xLabels at draw time, so the two lists must stay the same
 * length and be refilled together. A clock tap opens AlarmTimeDialog, and its onTimeSelected
 * callback turns the 12-hour choice into 24-hour fields, asks for permissions and sets an
 * RTC_WAKEUP alarm aimed at AlarmReceiver.
 */
package com.zennerel.force.ui.sugar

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
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zennerel.force.R
import com.zennerel.force.databinding.FragmentSugarBinding
import com.zennerel.force.utils.PermissionUtil
import com.gyf.immersionbar.ImmersionBar
import com.solroto.base.binding.BindingFragment
import receiver.AlarmReceiver
import chart.SugarBarDataSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import app.database.HealthDataStore
import dialog.AlarmTimeDialog
import com.github.mikephil.charting.formatter.ValueFormatter
import chart.ChartMarkerView
import heart.HeartReading
import ad.loader.AdLoader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements TimeSelectListener so the reused dialog can report the chosen time back through
 * onTimeSelected.
 */
class SugarFragment : BindingFragment<FragmentSugarBinding>(),
    AlarmTimeDialog.TimeSelectListener {

/**
 * Written only inside loadData on the main thread; updateBarChart and updateStats read it
 * afterwards.
 */
private val heartRecords = mutableListOf<HeartReading>()
    /**
     * Holds one label per bar, where the label's index equals the bar's x value; it is cleared
     * together with heartRecords on every load.
     */
    private val xLabels = mutableListOf<String>()
    /**
     * Created on the first clock tap and reused afterwards, so the listener is registered only
     * once.
     */
    private var dialog: AlarmTimeDialog? = null

    override fun inflateBinding() = FragmentSugarBinding.inflate(layoutInflater)


    /**
     * The chart is configured here, before onResume triggers the first data load; the ad load runs
     * in lifecycleScope, so it is cancelled with the fragment's lifecycle.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        lifecycleScope.launch {
            AdLoader.loadAd(requireActivity())
        }
    }

    /**
     * Reloading on each resume makes records added in NewSugarActivity appear when the user
     * returns.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }
    private fun initViews() {
        configureChart()
        binding.ivClock.setOnClickListener { onClockClick(it) }
        binding.tvIncrease.setOnClickListener { onIncreaseClick(it) }

    }

    /**
     * The ad and the navigation share one lifecycleScope coroutine, so neither runs if the
     * fragment's lifecycle has already ended.
     */
    private fun onIncreaseClick(view: android.view.View){
        lifecycleScope.launch {
            AdLoader.showAd(requireActivity())
            // Runs only after showAd returns, inside the same coroutine.
            NewSugarActivity.start(requireContext())
        }
    }
    private fun loadData() {
        // Only the read runs off the main thread; the lists are cleared, filled and read after
        // switching back to Main.
        lifecycleScope.launch(Dispatchers.IO) {    // 读数据放协程 IO
            val list = HealthDataStore.getHeartReadings()

            withContext(Dispatchers.Main) {        // UI 回主线程
                // 清空数据集合
                heartRecords.clear()
                xLabels.clear()
                if (list.isNotEmpty()) heartRecords.addAll(list)
                // The empty case writes the same "0" values that updateStats would write, then
                // calls ll() and redraws the chart.
                if (heartRecords.isEmpty()) {
                    binding.barChart.ll()
                    binding.barChart.invalidate()
                    binding.tvSystolic.text = "0"
                    binding.tvDiastolic.text = "0"
                    binding.tvPulse.text = "0"
                } else {
                    updateBarChart()
                    updateStats()
                }
            }
        }
    }

    /**
     * Called once from initViews; later loads only swap data, because both formatters are objects
     * that read current state whenever the chart draws.
     */
    private fun configureChart() {
        // 基本配置
        binding.barChart.description.i1LII(false)

        // 设置无数据时的文本
        binding.barChart.setNoDataText(resources.getString(R.string.chart_no_data))
        binding.barChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD)
        binding.barChart.setNoDataTextColor(resources.getColor(R.color.chart_no_data_text))

        // 交互设置
        binding.barChart.setDrawGridBackground(false)
        binding.barChart.setTouchEnabled(true)
        // 关闭所有缩放功能
        binding.barChart.setScaleEnabled(false)
        binding.barChart.setDoubleTapToZoomEnabled(false)
        binding.barChart.setScaleXEnabled(false)
        binding.barChart.setScaleYEnabled(false)
        binding.barChart.setDragEnabled(true)
        binding.barChart.setPinchZoom(true)
        binding.barChart.setExtraBottomOffset(10f)
        binding.barChart.setExtraTopOffset(20f)
        // 设置图例
        val legend = binding.barChart.legend
        legend.i1LII(false)

        // 设置标记视图
        val marker = ChartMarkerView(context, R.layout.custom_marker_view)
        marker.setChartView(binding.barChart)
        binding.barChart.marker = marker

        val xAxis = binding.barChart.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.lI丨(0f)
        xAxis.i1LII(true)  // 确保标签可见
        xAxis.ll1丨L(true)
        xAxis.ilII1I(false)
        xAxis.Ll1丨(false)
        xAxis.丨LIIILIi(resources.getColor(R.color.chart_text))
        xAxis.丨iI1丨(9f)
        xAxis.lI丨(-0.5f)
        xAxis.ilLil(1f)
        xAxis.iLl(6)
        // Truncates the x value to an index, for example 1.7 gives xLabels[1]; with three labels,
        // a value of 3 or of -1 returns "".
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                return if (index >= 0 && xLabels.size > 0 && index < xLabels.size) {
                    xLabels[index]
                } else {
                    ""
                }
            }
        })

        // 设置左侧Y轴
        val leftAxis = binding.barChart.getAxisLeft()
        val rightAxis = binding.barChart.getAxisRight()
        rightAxis.i1LII(false)
        leftAxis.Ll1丨(true)
        leftAxis.丨lLlLi(3f, 3f, 0f)
        leftAxis.丨l(resources.getColor(R.color.chart_grid))
        leftAxis.II丨Ll1i(1f)
        leftAxis.lI丨(0f)
        leftAxis.I1111Il(25f)
        leftAxis.ilII1I(false)
        // Y轴标签放在图表外部
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.iLl(6)
        leftAxis.丨LIIILIi(resources.getColor(R.color.chart_axis_text))
        leftAxis.丨iI1丨(12f)
        // Prints the raw Float, so a gridline at 25 shows as "25.0".
        leftAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toString()
            }
        })

        // 设置动画
        binding.barChart.丨l丨Lili(500, 500)
        binding.barChart.invalidate()
    }
    /**
     * loadData calls this only when the list is not empty; the guard still keeps max() and min()
     * from throwing on an empty list.
     */
    @SuppressLint("SetTextI18n")
    private fun updateStats() {
        if (heartRecords.isNotEmpty()) {
            // The systolic field shows the average, diastolic the maximum and pulse the minimum of
            // the same heart values. For 5, 7 and 9 that gives "7.0", "9.0" and "5.0".
            val average = heartRecords.map { it.heart }.average().toFloat()
            val max = heartRecords.map { it.heart }.max()
            val min = heartRecords.map { it.heart }.min()
            binding.tvSystolic.text = "$average"
            binding.tvDiastolic.text = "$max"
           binding.tvPulse.text = "$min"
        } else {
            binding.tvSystolic.text = "0"
            binding.tvDiastolic.text = "0"
            binding.tvPulse.text = "0"
        }
    }
    /**
     * Appends to xLabels without clearing it, so it depends on loadData clearing the list first; a
     * second call without a reload would double the labels.
     */
    private fun updateBarChart() {
        // 创建数据条目
        val values = ArrayList<BarEntry>()

        // Readings with heart values 80 and 90 become entries (0, 80) and (1, 90) and take the
        // labels [year of first, year of second].
        heartRecords.forEachIndexed { index, reading ->
            // 使用原始数据点索引作为X轴位置
            values.add(BarEntry(index.toFloat(), reading.heart))
            // 直接使用数据点的日期作为标签
            xLabels.add(reading.year)
        }

        // 如果已经存在数据集，更新它
        if (binding.barChart.data != null && binding.barChart.data.lLiILL丨() > 0) {
            val set = binding.barChart.data.LanvaVio(0)
            (set as SugarBarDataSet).LL(values)
            binding.barChart.data.IIlI丨I()
            binding.barChart.Ill1I()
        } else {
            // 创建数据集
            val set1 = SugarBarDataSet(values, "")

            // 设置颜色
            set1.Il(
                requireActivity().resources.getColor(R.color.chart_bar_primary),
                requireActivity().resources.getColor(R.color.chart_bar_secondary),
                requireActivity().resources.getColor(R.color.chart_bar_tertiary),
            )

            // 设置数值显示颜色
            set1.I1丨II(requireActivity().resources.getColor(R.color.chart_text))
            set1.i丨l(14f)
            set1.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toString()
                }
            })
            val data = BarData(set1)
            binding.barChart.data = data
        }

        // 更新柱形宽度
        val barData = binding.barChart.barData
        // Runs on both paths, so the bar-width value is applied to new and to reused data alike.
        barData.LlillI(0.45f)

        binding.barChart.ii(0f,5f);

        // 刷新图表
        binding.barChart.invalidate()
    }

    /**
     * The label array is rebuilt from resources on each tap; the dialog is shown through the
     * activity's platform fragmentManager.
     */
    fun onClockClick(view: android.view.View) {
        val labels = arrayOf(requireActivity().resources.getString(R.string.time_am), requireActivity().resources.getString(R.string.time_pm))
        if (dialog == null) {
            dialog = AlarmTimeDialog()
            dialog!!.setTimeSelectListener(this)
        }
        dialog!!.setItems(labels)
        dialog!!.show(requireActivity().fragmentManager, AlarmTimeDialog::class.java.simpleName)
    }

    /**
     * For example hour "07", minute "30", second "00" with amPm 1 become "07:30:00 PM" and then
     * "19:30:00"; an empty conversion result skips scheduling without any message.
     */
    override fun onTimeSelected(
        hourS: String, minS: String, secS: String, amPmText: String?,
        amPm: Int, sound: Boolean, vibrate: Boolean
    ) {
        // 将12小时制转换为24小时制
        var timeStr: String
        // An amPm of 0 means AM. Any other value is treated as PM.
        timeStr = if (amPm == 0) {
            "$hourS:$minS:$secS AM"
        } else {
            "$hourS:$minS:$secS PM"
        }
        timeStr = convertTo24Hour(timeStr)
        if (!TextUtils.isEmpty(timeStr)) {
            // Any exception from parsing or scheduling is printed and ignored, so the user gets no
            // feedback in that case.
            try {
                val format = SimpleDateFormat("HH:mm:ss")
                val date = format.parse(timeStr)
                val calendar = Calendar.getInstance()
                calendar.time = date
                val hour24hr = calendar[Calendar.HOUR_OF_DAY]
                val min = calendar[Calendar.MINUTE]
                val sec = calendar[Calendar.SECOND]
                // Permissions are requested on every selection, and the alarm is set only inside
                // onGranted.
                val requiredPermissions = arrayOf(
                    Manifest.permission.SET_ALARM,
                    Manifest.permission.VIBRATE,
                    Manifest.permission.POST_NOTIFICATIONS
                )

                PermissionUtil.getInstance().from(this)
                    .requestPermissions(requiredPermissions, object : PermissionUtil.Callback {
                        override fun onGranted() {
                            val intent = Intent(context, AlarmReceiver::class.java)
                            intent.putExtra("sound", sound)
                            intent.putExtra("vibrate", vibrate)
                            intent.putExtra("hour", hour24hr)
                            intent.putExtra("minute", min)
                            intent.putExtra("type", 1)
                            // Request code 1 and FLAG_UPDATE_CURRENT reuse one PendingIntent, so a
                            // new time replaces the extras and the earlier alarm set with it.
                            // FLAG_IMMUTABLE is required from Android 12.
                            val pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                            val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            val alarmTime = Calendar.getInstance()
                            alarmTime.timeInMillis = System.currentTimeMillis()
                            // Today's date with the chosen hour, minute and second, or tomorrow's
                            // once that has passed. Only hour and minute go into the extras.
                            alarmTime[Calendar.HOUR_OF_DAY] = hour24hr
                            alarmTime[Calendar.MINUTE] = min
                            alarmTime[Calendar.SECOND] = sec
                            // If it is now 20:00 and 19:30 was chosen, the time has already passed
                            // today, so the alarm moves to 19:30 tomorrow.
                            if (alarmTime.timeInMillis < System.currentTimeMillis()) alarmTime.add(Calendar.DAY_OF_MONTH, 1)
                            // The indexed-set operator calls AlarmManager.set, a one-time alarm
                            // that can wake the device at that wall-clock time.
                            alarmManager[AlarmManager.RTC_WAKEUP, alarmTime.timeInMillis] = pendingIntent
                        }

                        // A refusal shows a toast, while a permanent refusal does nothing.
                        override fun onDenied(deniedPermissions: List<String>?) {
                            Toast.makeText(context, resources.getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
                        }

                        override fun onDeniedForever(permanentlyDenied: List<String>?) {}
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Parses 12-hour text such as "12:05:00 AM" and returns "00:05:00"; Locale.US makes the AM/PM
     * marker parse whatever the device language is. A null or malformed input returns "".
     */
    private fun convertTo24Hour(time: String?): String {
        val inputFormat = SimpleDateFormat("hh:mm:ss a", Locale.US)
        val outputFormat = SimpleDateFormat("HH:mm:ss")

        try {
            val date = inputFormat.parse(time)
            return outputFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }



    /**
     * Asks for dark status-bar icons, makes both system bars transparent and stops fitting system
     * windows; if either call in the chain returns null, nothing is applied.
     */
    override fun setBarConfig(barConfig: ImmersionBar?) {
        barConfig?.statusBarDarkFont(true)?.let { bar ->
            bar.barParams.statusBarColor = Color.TRANSPARENT
            bar.barParams.navigationBarColor = Color.TRANSPARENT
            bar.fitsSystemWindows(false)?.init()
        }

    }



}
