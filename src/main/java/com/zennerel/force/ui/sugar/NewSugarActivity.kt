/*
 * Records one blood sugar reading with a date and time. The value is kept both in the edit field
 * and in sugarValue. The minus and plus buttons and the text watcher each re-read the field,
 * update sugarValue, and pass calculateLevel's result to updateLevel, which keeps level and the
 * level views in step. onCreate runs initView and then refreshDateTime, so the date and time
 * labels start at the current moment until a picker callback overwrites them. Saving copies
 * sugarValue, level and both labels into a HeartReading, writes it on the IO dispatcher, then
 * closes the screen on the main thread.
 */
package com.zennerel.force.ui.sugar

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zennerel.force.R
import com.zennerel.force.databinding.ActivityNewSugarBinding
import com.solroto.base.binding.BindingActivity
import app.database.HealthDataStore
import app.ui.dialog.CalendarSelectDialog
import app.ui.dialog.MoreInfoSugarDialog
import app.ui.dialog.TimeSelectDialog
import app.common.DateTimeFormatter
import app.ui.inset.ActionDispatcher
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import level.BloodLevelHelper
import heart.HeartReading
import statusbar.ActivityCallback

/**
 * Implements both picker listener interfaces, so the date and time dialogs report straight back to
 * this activity.
 */
class NewSugarActivity : BindingActivity<ActivityNewSugarBinding>(),
    CalendarSelectDialog.OnDateSelectListener, TimeSelectDialog.TimeSelectListener {

    /**
     * Opens the screen with a plain intent and no extras, so every field starts from its default.
     */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, NewSugarActivity::class.java))
        }
    }

    /**
     * 血糖值
     */
    var sugarValue = 5f

    /**
     * 级别
     */
    var level = 1

    /**
     * 选择日期
     */
    private var dateDialog: CalendarSelectDialog? = null

    /**
     * 选择时间
     */
    private var timeDialog: TimeSelectDialog? = null

    @SuppressLint("SetTextI18n")
    private fun initView() {
        ActivityCallback.setUpStatusBar(this)
        ActivityCallback.setUpNavigationBar(this)
        ActivityCallback.setStatusBarColor(
            this,
            resources.getColor(R.color.status_bar_color),
            0
        )

        // Shows the views for the initial level of 1, which is also what calculateLevel gives for
        // the initial 5.0.
        updateLevel(level)

        binding.ivBack.setOnClickListener { onCloseClick() }

        // The text is set before the watcher is attached, so this first 5.0 does not trigger a
        // recompute.
        binding.etPulse.setText("" + sugarValue)

        binding.ivPulseReduce.setOnClickListener { decreaseSugar() }

        binding.ivPulseAdd.setOnClickListener { increaseSugar() }

        binding.etPulse.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // This also runs after every setText from the +/- buttons, so the level is recomputed
            // twice per tap. An empty field or a partial number such as "." counts as 0, which
            // saving later rejects.
            override fun afterTextChanged(s: Editable) {
                val value = binding.etPulse.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(value)) {
                    sugarValue = 0f
                } else {
                    // Text that does not parse, such as "abc", also becomes 0.
                    sugarValue = value.toFloatOrNull() ?: 0f
                }
                // The level is derived from the freshly parsed value, so typed input and button
                // taps both end here.
                updateLevel(calculateLevel())
            }
        })

        binding.tvMoreInfo.setOnClickListener { showMoreInfo() }

        binding.clYear.setOnClickListener { showDatePicker() }

        binding.clMinute.setOnClickListener { showTimePicker() }

        binding.tvSave.setOnClickListener { onSaveClick() }
    }

    /**
     * 点击关闭
     */
    private fun onCloseClick() {
        finish()
    }

    /**
     * 血糖数值减
     */
    private fun decreaseSugar() {
        val value = binding.etPulse.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(value)) {
            sugarValue = 0f
        } else {
            val current = value.toFloatOrNull() ?: 0f
            // Only an exact 0 is held at 0; there is no other lower bound here.
            if (current == 0f) {
                sugarValue = 0f
            } else {
                // Rounding to one decimal removes float error from subtracting 0.1. For example,
                // "5.0" gives 4.9 × 10 = 49, which yields 4.9.
                sugarValue = Math.round((current - 0.1f) * 10) / 10f
            }
        }

        binding.etPulse.setText("" + sugarValue)

        updateLevel(calculateLevel())
    }

    /**
     * 血糖数值加
     */
    private fun increaseSugar() {
        val value = binding.etPulse.text.toString().trim { it <= ' ' }
        // An empty field becomes 0, not 0.1, on the plus button as well.
        if (TextUtils.isEmpty(value)) {
            sugarValue = 0f
        } else {
            val current = value.toFloatOrNull() ?: 0f
            // Any value of 20 or more is clamped to 20. For example, 25 becomes 20.0, while 19.9
            // steps up to 20.0.
            if (current >= 20) {
                sugarValue = 20f
            } else {
                sugarValue = Math.round((current + 0.1f) * 10) / 10f
            }
        }

        binding.etPulse.setText("" + sugarValue)

        updateLevel(calculateLevel())
    }

    /**
     * 根据血糖值计算出等级
     */
    private fun calculateLevel(): Int {
        // Values below 3.9 give 2 and values above 5.5 give 3. Anything from 3.9 to 5.5 inclusive
        // gives 1, so 3.9 gives 1 and 5.6 gives 3.
        if (sugarValue < 3.9f) {
            return 2
        } else if (sugarValue > 5.5f) {
            return 3
        } else {
            return 1
        }
    }

    /**
     * 更新等级相关的
     */
    private fun updateLevel(newLevel: Int) {
        // saveRecord stores this field as bloodType, so it must track every change to sugarValue.
        this.level = newLevel

        binding.ivBlood.setImageDrawable(BloodLevelHelper.getIcon(this, newLevel))
        binding.tvDec.text = BloodLevelHelper.getDescription(this, newLevel)
        binding.tvDec.setTextColor(BloodLevelHelper.getColor(this, newLevel))
        binding.tvStandard.text = BloodLevelHelper.getStandard(this, newLevel)
    }

    /**
     * 点击更多
     */
    private fun showMoreInfo() {
        MoreInfoSugarDialog().show(
            fragmentManager, MoreInfoSugarDialog::class.java.simpleName
        )
    }

    /**
     * 选择日期
     */
    private fun showDatePicker() {
        // The dialog is created once and reused, and its listener is attached only on that first
        // creation.
        if (dateDialog == null) {
            dateDialog = CalendarSelectDialog()
            dateDialog!!.setOnDateSelectListener(this)
        }
        dateDialog!!.show(fragmentManager, CalendarSelectDialog::class.java.simpleName)
    }

    /**
     * 选择时间
     */
    private fun showTimePicker() {
        val labels = arrayOf(
            resources.getString(R.string.time_am),
            resources.getString(R.string.time_pm)
        )
        if (timeDialog == null) {
            timeDialog = TimeSelectDialog()
            timeDialog!!.setTimeSelectListener(this)
        }
        // The two labels are passed in again on every show, including when the dialog is reused.
        timeDialog!!.setItems(labels)
        timeDialog!!.show(
            fragmentManager,
            TimeSelectDialog::class.java.simpleName
        )

    }

    override fun onDateSelected(year: Int, month: Int, day: Int, week: Int) {
        // Uses the same year/month/day layout as refreshDateTime, so the saved year string has one
        // format whichever way it was set.
        binding.tvYear.text =
            year.toString() + "/" + DateTimeFormatter.formatMonth(month) + "/" + DateTimeFormatter.formatDay(day)
    }

    override fun onTimeSelected(hourS: String, minS: String, second: String?, amPm: Int) {

        // amPm 0 is taken as the morning label and any other value as the afternoon label.
        // The marker text must match what the Chinese-locale parser below expects.
        val inputString = if (amPm == 0) {
            hourS + ":" + minS + " 上午"
        } else {
            hourS + ":" + minS + " 下午"
        }
        // For example, hour "03", minute "15" with amPm 1 becomes "03:15 下午", which converts to
        // "15:15".
        binding.tvMinute.text = convertTo24Hour(inputString)
    }

    private fun convertTo24Hour(inputString: String): String {

        // 上午/下午 are only recognised as AM/PM markers in a Chinese locale
        val inputFormat: DateFormat = SimpleDateFormat("hh:mm a", Locale.CHINA)
        // The output has no marker, so the default locale is enough here.
        val outputFormat: DateFormat = SimpleDateFormat("HH:mm")

        return try {
            val inputDate = inputFormat.parse(inputString)
            // Format the date object into the output format
            outputFormat.format(inputDate)
        } catch (e: Exception) {
            e.printStackTrace()
            // On a parse failure the current label text is returned, leaving the shown time
            // unchanged.
            binding.tvMinute.text.toString().trim()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshDateTime() {
        val calendar = Calendar.getInstance()
        val date = Date()
        calendar.time = date
        val year = calendar[Calendar.YEAR]
        // Calendar months start at 0, hence the +1 so that January is 1.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        binding.tvYear.text = year.toString() + "/" + DateTimeFormatter.formatMonth(month) + "/" +
                DateTimeFormatter.formatDay(day)

        // Produces the same hour:minute form as convertTo24Hour, so both paths store a comparable
        // time string.
        binding.tvMinute.text = DateTimeFormatter.formatHour(hour) + ":" + DateTimeFormatter.formatMinute(
            minute
        )
    }

    private fun onSaveClick() {
        saveRecord()
    }

    /**
     * 记录血糖
     */
    private fun saveRecord() {
        // Only values from 0.1 to 20 inclusive are accepted. An empty or unparsable field has
        // already become 0, so it is rejected here.
        if (sugarValue < 0.1 || sugarValue > 20) {
            Toast.makeText(this, resources.getString(R.string.sugar_value_invalid), Toast.LENGTH_SHORT).show()
            return
        }
        // Save is disabled first, so a second tap does not store the reading again.
        binding.tvSave.isEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            // The labels are read when the coroutine runs, so the values saved are whatever the
            // pickers last set.
            val year = binding.tvYear.text.toString().trim()
            val minute = binding.tvMinute.text.toString().trim()
            val record = HeartReading()
            record.heart = sugarValue
            // level holds the category from calculateLevel for the current sugarValue.
            record.bloodType = level
            record.year = year
            record.time = minute
            HealthDataStore.saveHeartReading(record)
            // Finishing must happen on the main thread, so the IO work switches back before
            // closing.
            withContext(Dispatchers.Main) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        refreshDateTime()
    }

    /**
     * Supplies the view binding that the base class uses as this screen's content.
     */
    override fun inflateBinding() = ActivityNewSugarBinding.inflate(layoutInflater)

    override fun getPlacement() = ActionDispatcher.DEFAULT

}
