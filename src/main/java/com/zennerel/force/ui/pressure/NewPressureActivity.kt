/*
 * Lets the user enter one blood pressure reading (systolic, diastolic and pulse) with plus/minus
 * buttons or by typing, shows a level for it, lets the date and time be chosen, and stores it as a
 * BloodPressureRecord. The three Int fields are the shared state. Each button and text watcher
 * writes its field, and any systolic or diastolic change passes through calculateLevel into
 * updateLevel, which keeps currentLevel and the level views in step. The date and time rows start
 * at the current moment and are overwritten by the calendar and time dialog callbacks. On save the
 * fields are checked, the record is written on the IO dispatcher, and the screen then finishes on
 * the main thread.
 */
package com.zennerel.force.ui.pressure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.common.DateTimeFormatter
import app.common.TypeResources
import app.database.HealthDataStore
import app.ui.dialog.CalendarSelectDialog
import app.ui.dialog.MoreInfoPressureDialog
import app.ui.dialog.TimeSelectDialog
import app.ui.inset.ActionDispatcher
import com.zennerel.force.R
import com.zennerel.force.databinding.ActivityNewPressureBinding
import com.solroto.base.binding.BindingActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import records.BloodPressureRecord

/**
 * Implements both dialog listener interfaces so the dialogs it creates can report the chosen date
 * and time straight back to this activity.
 */
class NewPressureActivity : BindingActivity<ActivityNewPressureBinding>(),
    CalendarSelectDialog.OnDateSelectListener,
    TimeSelectDialog.TimeSelectListener {

    companion object {
        /**
         * Opens the screen with no extras, so every value starts from the field defaults below and
         * the current time.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NewPressureActivity::class.java))
        }
    }

    // 弹窗
    private lateinit var customCalendarDialog: CalendarSelectDialog
    /**
     * Both dialogs are created on the first tap of their row and then reused. The isInitialized
     * check makes sure the listener is attached only once.
     */
    private lateinit var customTimeSelectDialog: TimeSelectDialog

    override fun inflateBinding() = ActivityNewPressureBinding.inflate(layoutInflater)

    override fun getPlacement(): ActionDispatcher {
        return ActionDispatcher.DEFAULT
    }

    // 当前数值记录
    private var systolicVal = 60  // 收缩压
    /**
     * With 60 and 79, calculateLevel gives 1 (systolic under 120 and diastolic under 80), which
     * matches the currentLevel default that initViews shows first.
     */
    private var diastolicVal = 79  // 舒张压
    private var pulseVal = 80  // 脉搏
    private var currentLevel = 1  // 当前等级

    /**
     * showCurrentTime fills the date and time rows with now, so a record saved without opening
     * either dialog takes the moment the screen opened.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        showCurrentTime()
    }

    /**
     * The dialog's hour and minute are joined with the Chinese morning or afternoon marker (amPm 0
     * is morning, any other value afternoon) and parsed back to 24-hour form; secS is not used.
     * Example: hourS 03, minS 15 and amPm 1 give 15:15, while amPm 0 gives 03:15.
     */
    override fun onTimeSelected(hourS: String, minS: String, secS: String?, amPm: Int) {
        // 拼接上午/下午
        val formattedTime = if (amPm == 0) {
            "$hourS:$minS 上午"
        } else {
            "$hourS:$minS 下午"
        }
        // 转换为24小时制
        binding.tvMinute.text = convertTo24Hour(formattedTime)
    }

    /**
     * Writes the same year/month/day text format that showCurrentTime uses, because saveRecord
     * stores this text as the record's year; week is not used.
     */
    override fun onDateSelected(year: Int, month: Int, date: Int, week: Int) {
        // 格式化日期
        binding.tvYear.text = "$year/${DateTimeFormatter.formatMonth(month)}/${DateTimeFormatter.formatDay(date)}"
    }

    /**
     * Shows level 1 first, then wires each control. Each button reads the current text, steps it,
     * writes it back and recalculates the level. Pulse follows the same steps but never touches
     * the level.
     */
    private fun initViews() {
        // 默认为等级1
        updateLevel(currentLevel)

        // 返回按钮
        binding.ivBack.setOnClickListener { finish() }

        // 收缩压减少
        binding.ivSystolicReduce.setOnClickListener {
            // Reads from the text rather than from systolicVal, so a typed value is the base for
            // the step. Empty text becomes 0 instead of stepping, and 0 stays 0, so the value
            // never goes negative.
            val inputVal = binding.etSystolic.text.toString().trim()
            systolicVal = if (TextUtils.isEmpty(inputVal)) 0 else {
                val currentInput = inputVal.toInt()
                if (currentInput == 0) 0 else currentInput - 1
            }
            // setText also fires the systolic TextWatcher, which parses the same text and
            // recalculates the level again. The level is therefore updated twice per tap, with the
            // same result both times.
            binding.etSystolic.setText(systolicVal.toString())
            // 计算等级
            updateLevel(calculateLevel())
        }

        // 收缩压增加
        binding.ivSystolicAdd.setOnClickListener {
            val inputVal = binding.etSystolic.text.toString().trim()
            systolicVal = if (TextUtils.isEmpty(inputVal)) 0 else {
                val currentInput = inputVal.toInt()
                // The upper cap is 999, so 999 stays 999 and 998 becomes 999. Empty text gives 0,
                // not 1.
                if (currentInput == 999) 999 else currentInput + 1
            }
            binding.etSystolic.setText(systolicVal.toString())
            // 计算等级
            updateLevel(calculateLevel())
        }

        // 收缩压输入监听
        binding.etSystolic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val inputVal = binding.etSystolic.text.toString().trim()
                // Runs for typing and for the buttons' setText alike, so systolicVal always
                // follows the text. Clearing the field sets 0, which saveRecord rejects.
                systolicVal = if (TextUtils.isEmpty(inputVal)) 0 else inputVal.toInt()
                // 计算等级
                updateLevel(calculateLevel())
            }
        })

        // 舒张压减少
        binding.ivDiastolicReduce.setOnClickListener {
            val inputVal = binding.etDiastolic.text.toString().trim()
            diastolicVal = if (TextUtils.isEmpty(inputVal)) 0 else {
                val currentInput = inputVal.toInt()
                if (currentInput == 0) 0 else currentInput - 1
            }
            binding.etDiastolic.setText(diastolicVal.toString())
            // 计算等级
            updateLevel(calculateLevel())
        }

        // 舒张压增加
        binding.ivDiastolicAdd.setOnClickListener {
            val inputVal = binding.etDiastolic.text.toString().trim()
            diastolicVal = if (TextUtils.isEmpty(inputVal)) 0 else {
                val currentInput = inputVal.toInt()
                if (currentInput == 999) 999 else currentInput + 1
            }
            binding.etDiastolic.setText(diastolicVal.toString())
            // 计算等级
            updateLevel(calculateLevel())
        }

        // 舒张压输入监听
        binding.etDiastolic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val inputVal = binding.etDiastolic.text.toString().trim()
                diastolicVal = if (TextUtils.isEmpty(inputVal)) 0 else inputVal.toInt()
                // 计算等级
                updateLevel(calculateLevel())
            }
        })

        // 脉搏减少
        binding.ivPulseReduce.setOnClickListener {
            val inputVal = binding.etPulse.text.toString().trim()
            pulseVal = if (TextUtils.isEmpty(inputVal)) 0 else {
                val currentInput = inputVal.toInt()
                if (currentInput == 0) 0 else currentInput - 1
            }
            binding.etPulse.setText(pulseVal.toString())
        }

        // 脉搏增加
        binding.ivPulseAdd.setOnClickListener {
            val inputVal = binding.etPulse.text.toString().trim()
            pulseVal = if (TextUtils.isEmpty(inputVal)) 0 else {
                val currentInput = inputVal.toInt()
                if (currentInput == 999) 999 else currentInput + 1
            }
            binding.etPulse.setText(pulseVal.toString())
        }

        // 脉搏输入监听
        binding.etPulse.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Pulse is kept in step with its field like the other two values, but calculateLevel
            // leaves it out, so editing it never changes the level.
            override fun afterTextChanged(s: Editable) {
                val inputVal = binding.etPulse.text.toString().trim()
                pulseVal = if (TextUtils.isEmpty(inputVal)) 0 else inputVal.toInt()
            }
        })

        // 更多信息
        binding.tvMoreInfo.setOnClickListener {
            // 打开更多信息弹窗
            MoreInfoPressureDialog().show(
                fragmentManager,
                MoreInfoPressureDialog::class.java.simpleName
            )
        }

        // 日期选择
        binding.clYear.setOnClickListener {
            if (!::customCalendarDialog.isInitialized) {
                customCalendarDialog = CalendarSelectDialog()
                customCalendarDialog.setOnDateSelectListener(this)
            }
            customCalendarDialog.show(fragmentManager, CalendarSelectDialog::class.java.simpleName)
        }

        // 时间选择
        binding.clMinute.setOnClickListener {
            // The morning and afternoon labels are reread from resources and passed to the dialog
            // on every open, including when the dialog is reused.
            val items = arrayOf(
                resources.getString(R.string.time_am),
                resources.getString(R.string.time_pm)
            )
            if (!::customTimeSelectDialog.isInitialized) {
                customTimeSelectDialog = TimeSelectDialog()
                customTimeSelectDialog.setTimeSelectListener(this)
            }
            customTimeSelectDialog.setItems(items)
            customTimeSelectDialog.show(fragmentManager, TimeSelectDialog::class.java.simpleName)
        }

        // 保存
        binding.tvSave.setOnClickListener { saveRecord() }
    }

    /**
     * 将12小时制时间转换为24小时制
     */
    private fun convertTo24Hour(time12Hour: String): String {
        // 上午/下午按中文区域解析
        val inputFormat = SimpleDateFormat("hh:mm a", Locale.CHINA)
        // Only the input needs the Chinese locale, so that the 上午/下午 marker is recognised; the
        // 24-hour output uses the default locale.
        val outputFormat = SimpleDateFormat("HH:mm")
        return try {
            val date = inputFormat.parse(time12Hour)
            outputFormat.format(date)
        } catch (e: Exception) {
            // If parsing fails, the current tvMinute text is returned, so the row keeps its
            // previous time instead of showing the unparsed string.
            e.printStackTrace()
            binding.tvMinute.text.toString().trim()
        }
    }

    /**
     * 显示当前系统时间
     */
    private fun showCurrentTime() {
        // Hours come from HOUR_OF_DAY, so the start time is already in 24-hour form like the
        // converted dialog time, and both rows are saved exactly as shown.
        val calendar = Calendar.getInstance()
        calendar.time = Date() // 设置为当前系统时间

        // 获取年月日
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1 // Calendar.MONTH 从0开始
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // 获取小时和分钟
        val hour = calendar.get(Calendar.HOUR_OF_DAY) // 24小时制
        val minute = calendar.get(Calendar.MINUTE)

        // 格式化并显示日期
        binding.tvYear.text = "$year/${DateTimeFormatter.formatMonth(month)}/${DateTimeFormatter.formatDay(day)}"

        // 格式化并显示时间
        binding.tvMinute.text = "${DateTimeFormatter.formatHour(hour)}:${DateTimeFormatter.formatMinute(minute)}"
    }

    /**
     * 计算血压等级
     */
    private fun calculateLevel(): Int {
        // 基于收缩压和舒张压计算等级
        return when {
            // 收缩压 <120 且舒张压 <80
            systolicVal < 120 && diastolicVal < 80 -> 1
            // 收缩压 120-129 且舒张压 <80
            systolicVal in 120..129 && diastolicVal < 80 -> 2
            // 收缩压 130-139
            systolicVal in 130..139 -> {
                // The order of checks matters: diastolic 120 or more must be tested before 90 or
                // more. Example: systolic 135 with diastolic 125 gives 5, and with diastolic 95
                // gives 4.
                when {
                    diastolicVal < 90 -> 3
                    diastolicVal >= 120 -> 5
                    diastolicVal >= 90 -> 4
                    else -> 3
                }
            }
            // 收缩压 140-179
            systolicVal in 140..179 -> {
                when {
                    diastolicVal < 120 -> 4
                    diastolicVal >= 120 -> 5
                    else -> 4
                }
            }
            // 收缩压 >=180
            systolicVal >= 180 -> 5
            // 根据舒张压判断
            diastolicVal in 80..89 -> 3
            // The diastolic-only cases are reached only when systolic is under 130 and diastolic
            // is 80 or above, because every systolic of 130 or more is handled above. Example:
            // systolic 110 with diastolic 85 fails the first two cases and lands on 3. Systolic
            // 125 with diastolic 100 gives 4.
            diastolicVal in 90..119 -> 4
            diastolicVal >= 120 -> 5
            // 默认等级1
            else -> 1
        }
    }

    /**
     * 更新等级显示
     */
    private fun updateLevel(level: Int) {
        // currentLevel is what saveRecord stores as bloodType, so it must be set here whenever the
        // views change. TypeResources supplies the image, description, colour and title for the
        // same level number.
        currentLevel = level

        // 使用TypeResources获取对应类型的Drawable
        val drawable = TypeResources.getDrawableForType(this, level)
        binding.ivBlood.setImageDrawable(drawable)

        // 根据等级显示对应的描述文字和颜色
        binding.tvDec.text = TypeResources.getStringForType(this, level)
        binding.tvDec.setTextColor(TypeResources.getColorForType(this, level))

        // 更新等级标题
        binding.tvStandard.text = TypeResources.getTitleForType(this, level)
    }

    /**
     * The checks run in order and stop at the first failure with a toast. Each of the three values
     * must be at least 1, then systolic and diastolic must be at most 300. Pulse has no upper
     * check here, only the 999 cap from its buttons.
     */
    private fun saveRecord() {
        // 收缩压不能为空或0
        if (systolicVal < 1) {
            Toast.makeText(this, resources.getString(R.string.pressure_value_required), Toast.LENGTH_SHORT).show()
            return
        }

        // 舒张压不能为空或0
        if (diastolicVal < 1) {
            Toast.makeText(this, resources.getString(R.string.pressure_value_required), Toast.LENGTH_SHORT).show()
            return
        }

        // 脉搏不能为空或0
        if (pulseVal < 1) {
            Toast.makeText(this, resources.getString(R.string.pressure_value_required), Toast.LENGTH_SHORT).show()
            return
        }

        // 收缩压数值不能大于300
        if (systolicVal > 300) {
            Toast.makeText(this, resources.getString(R.string.pressure_value_too_high), Toast.LENGTH_SHORT).show()
            return
        }

        // 舒张压数值不能大于300
        if (diastolicVal > 300) {
            Toast.makeText(this, resources.getString(R.string.pressure_value_too_high), Toast.LENGTH_SHORT).show()
            return
        }

        // The store write runs off the main thread. Save is disabled first, so a second tap does
        // not store the record again.
        binding.tvSave.isEnabled = false
        // Values are read from the fields and the text rows inside the coroutine, after validation
        // has passed.
        lifecycleScope.launch(Dispatchers.IO) {
            val date = binding.tvYear.text.toString().trim() // 年月日
            val time = binding.tvMinute.text.toString().trim() // 时间

            // 保存血压记录
            val record = BloodPressureRecord()
            record.systolic = systolicVal
            record.diastolic = diastolicVal
            record.pulse = pulseVal
            // bloodType takes the level last shown, which follows the latest systolic and
            // diastolic edits.
            record.bloodType = currentLevel
            record.year = date
            record.time = time

            // 使用HealthDataStore保存血压数据
            HealthDataStore.saveBloodPressureRecord(record)

            // finish is switched back to the main thread. The save button is not re-enabled, since
            // the screen closes after the write.
            withContext(Dispatchers.Main) {
                finish()
            }
        }
    }
}
