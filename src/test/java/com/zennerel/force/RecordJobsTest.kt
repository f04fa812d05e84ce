/*
 * End-to-end tests of the blood pressure and blood sugar flows, run on Robolectric. A TabHost
 * activity is built for each test; tabs are shown with show(), and their add and clock buttons
 * open entry screens and dialogs. The entry screens classify values, pick dates and times,
 * validate input and save records to HealthDataStore, and the tab's chart then shows them. The
 * helper extensions find a DialogFragment by its class's simple name, test that back leaves it
 * open, and report when it has been removed. Reminder tests check the AlarmManager alarms that are
 * scheduled and the notifications the receiver posts.
 */
package com.zennerel.force

import ad.loader.AdLoader
import android.app.Activity
import android.app.AlarmManager
import android.app.DialogFragment
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import app.common.DateTimeFormatter
import app.database.HealthDataStore
import app.ui.dialog.CalendarSelectDialog
import app.ui.dialog.MoreInfoPressureDialog
import app.ui.dialog.MoreInfoSugarDialog
import app.ui.dialog.TimeSelectDialog
import com.ixnovik.privacy.PrivacyDialogHelper
import com.obrato.app.SplashActivity
import com.zennerel.force.ui.pressure.NewPressureActivity
import com.zennerel.force.ui.pressure.PressureFragment
import com.zennerel.force.ui.sugar.NewSugarActivity
import com.zennerel.force.ui.sugar.SugarFragment
import dialog.AlarmTimeDialog
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecordJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The controller is kept, not just the activity, so tests can pause the tab and later resume
     * it.
     */
    private val tab = Robolectric.buildActivity(TabHost::class.java).setup()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * findFragmentByTag returns a plain Fragment, so the cast to the requested type is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <D : DialogFragment> Activity.dialog(type: Class<D>): D {
        // Dialogs shown with a plain commit are not added until pending transactions run; the
        // lookup relies on each being tagged with its class's simple name.
        fragmentManager.executePendingTransactions()
        return fragmentManager.findFragmentByTag(type.simpleName) as D
    }

    /**
     * Sends a whole back press, down then up, and returns true when the dialog is still showing
     * afterwards.
     */
    private fun DialogFragment.backIsBlocked(): Boolean {
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        return dialog.isShowing
    }

    private fun Activity.closed(d: DialogFragment): Boolean {
        fragmentManager.executePendingTransactions()
        // After pending transactions run, a dismissed dialog is no longer added.
        return !d.isAdded
    }

    /** Taps the tab's add button and opens the screen it starts, with the tab behind it. */
    private fun <A : Activity> openFromTab(add: View, type: Class<A>): A {
        add.performClick()
        // The start can arrive later, so the test waits until one is recorded; peek leaves it in
        // place for the next line to take.
        waitFor { shadowOf(tab.get()).peekNextStartedActivity() != null }
        val intent = shadowOf(tab.get()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Pausing the tab matches it going behind the new screen; resuming it later is what
        // reloads the chart.
        tab.pause()
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Calendar months start at 0, so 1 is added before the app formats the month.
     */
    private fun today(): String = Calendar.getInstance().let {
        "${it[Calendar.YEAR]}/${DateTimeFormatter.formatMonth(it[Calendar.MONTH] + 1)}/${DateTimeFormatter.formatDay(it[Calendar.DAY_OF_MONTH])}"
    }

    @Test
    fun addingABloodPressureRecordAfterTheInterstitial() {
        // The launcher, consent given, starts the ad SDK with the app's interstitial placement
        PrivacyDialogHelper.setPrivacyAgreed(true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Collects ad events from here on, so the interstitial shown on the way to the entry
        // screen can be checked.
        val adEvents = ads.recordAdEvents()
        val tabView = tab.get().show(PressureFragment()).binding
        val screen = openFromTab(tabView.tvIncrease, NewPressureActivity::class.java)
        assertTrue(adEvents.any { it.placementId == app.getString(com.obrato.app.R.string.interstitial_id) && it.ecpm != null })
        AdLoader.interstitialId = null
        val b = screen.binding
        // The label text, the label colour and the standard text together make up the level shown.
        fun level() = listOf(b.tvDec.text.toString(), b.tvDec.currentTextColor, b.tvStandard.text.toString())

        // 135/125 is a hypertensive crisis, as 125/125 and 150/125 are
        b.etSystolic.setText("135")
        b.etDiastolic.setText("125")
        assertEquals(listOf(app.getString(R.string.type_name_5), app.getColor(R.color.type_color_5), app.getString(R.string.type_title_5)), level())
        // At 135/90 the label drops to level 4.
        b.etDiastolic.setText("90")
        assertEquals(app.getString(R.string.type_name_4), b.tvDec.text.toString())
        // The minus button moves diastolic down by 1, from 90 to 89, and 135/89 is level 3.
        b.ivDiastolicReduce.performClick()
        assertEquals("89", b.etDiastolic.text.toString())
        assertEquals(listOf(app.getString(R.string.type_name_3), app.getString(R.string.type_title_3)), listOf(b.tvDec.text.toString(), b.tvStandard.text.toString()))
        b.etPulse.setText("71")
        // The plus button raises pulse by 1, from 71 to 72.
        b.ivPulseAdd.performClick()
        assertEquals("72", b.etPulse.text.toString())

        // OK without a tapped day keeps today's date
        b.tvYear.text = ""
        // Clearing the field first shows that the date comes from the dialog and not from what was
        // already displayed.
        b.clYear.performClick()
        screen.dialog(CalendarSelectDialog::class.java).binding.tvOk.performClick()
        assertEquals(today(), b.tvYear.text.toString())

        b.clMinute.performClick()
        val time = screen.dialog(TimeSelectDialog::class.java).binding
        // The time dialog hides its seconds wheel.
        assertEquals(View.GONE, time.wheelSec.visibility)
        // The hour wheel's index is the hour minus 1, and the second wheel adds 12 for PM: index 8
        // with PM gives 9 + 12 = 21.
        time.wheelHour.currentItem = 8
        time.wheelMin.currentItem = 30
        time.wheelDec.currentItem = 1
        time.tvSave.performClick()
        assertEquals("21:30", b.tvMinute.text.toString())

        b.etSystolic.setText("301")
        // A systolic of 301 is refused with a toast, and the screen stays open.
        b.tvSave.performClick()
        assertEquals(app.getString(R.string.pressure_value_too_high), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        b.etSystolic.setText("135")
        b.tvSave.performClick()
        // After a valid save, the screen finishes itself on its own schedule.
        waitFor { screen.isFinishing }
        val saved = HealthDataStore.getBloodPressureRecords().single()
        // bloodType 3 matches the level 3 label shown for 135/89.
        assertEquals(listOf(135, 89, 72, 3, today(), "21:30"), listOf(saved.systolic, saved.diastolic, saved.pulse, saved.bloodType, saved.year, saved.time))

        tab.resume()
        waitFor { tabView.barChart.data != null }
        // Each of the chart's three data sets, fetched with LanvaVio by index, starts with one of
        // the saved values.
        assertEquals(listOf(135f, 89f, 72f), (0 until 3).map { tabView.barChart.data.LanvaVio(it).getEntryForIndex(0).y })
        assertEquals(listOf("135", "89", "72"), listOf(tabView.tvSystolic, tabView.tvDiastolic, tabView.tvPulse).map { it.text.toString() })
    }

    @Test
    fun addingABloodSugarReading() {
        // The sugar tab reuses the same bindings as the pressure tab: the reading is typed into
        // etPulse.
        val tabView = tab.get().show(SugarFragment()).binding
        val screen = openFromTab(tabView.tvIncrease, NewSugarActivity::class.java)
        val b = screen.binding
        fun level() = listOf(b.tvDec.text.toString(), b.tvDec.currentTextColor, b.tvStandard.text.toString())

        // A lone decimal point while typing counts as 0, as an empty field does
        b.etPulse.setText(".")
        // "." counts as 0, so one step of 0.1 gives "0.1".
        b.ivPulseAdd.performClick()
        assertEquals("0.1", b.etPulse.text.toString())
        b.etPulse.setText("3.8")
        // 3.8 counts as low and uses colour type_color_3.
        assertEquals(listOf(app.getString(R.string.sugar_level_low), app.getColor(R.color.type_color_3), app.getString(R.string.sugar_standard_low)), level())
        b.etPulse.setText("5.5")
        assertEquals(app.getString(R.string.sugar_level_normal), b.tvDec.text.toString())
        // 5.5 + 0.1 = 5.6 is already high, so the normal range ends between 5.5 and 5.6.
        b.ivPulseAdd.performClick()
        assertEquals(listOf(app.getString(R.string.sugar_level_high), app.getColor(R.color.type_color_5), app.getString(R.string.sugar_standard_high)), level())

        // Steps of 0.1 land on tenths
        b.etPulse.setText("5.0")
        repeat(3) { b.ivPulseAdd.performClick() }
        // Three steps from 5.0 print "5.3", with no floating-point tail.
        assertEquals("5.3", b.etPulse.text.toString())
        assertEquals(app.getString(R.string.sugar_level_normal), b.tvDec.text.toString())

        b.clMinute.performClick()
        val time = screen.dialog(TimeSelectDialog::class.java).binding
        // Index 11 is hour 12, and 12 AM is written as "00:15".
        time.wheelHour.currentItem = 11
        time.wheelMin.currentItem = 15
        time.wheelDec.currentItem = 0
        time.tvSave.performClick()
        assertEquals("00:15", b.tvMinute.text.toString())

        // Keeps "5.3" so it can be typed back after the invalid value is refused.
        val typed = b.etPulse.text.toString()
        b.etPulse.setText("20.1")
        b.tvSave.performClick()
        assertEquals(app.getString(R.string.sugar_value_invalid), ShadowToast.getTextOfLatestToast())
        b.etPulse.setText(typed)
        b.tvSave.performClick()
        waitFor { screen.isFinishing }
        val saved = HealthDataStore.getHeartReadings().single()
        // The reading is stored in the heart field, and bloodType 1 goes with the normal 5.3.
        assertEquals(listOf(5.3f, 1, today(), "00:15"), listOf(saved.heart, saved.bloodType, saved.year, saved.time))

        tab.resume()
        waitFor { tabView.barChart.data != null }
        assertEquals(5.3f, tabView.barChart.data.LanvaVio(0).getEntryForIndex(0).y)
        // With a single reading, all three summary fields show it.
        assertEquals(listOf("5.3", "5.3", "5.3"), listOf(tabView.tvSystolic, tabView.tvDiastolic, tabView.tvPulse).map { it.text.toString() })
    }

    @Test
    fun theCalendarDialogPicksADayOfASundayFirstMonth() {
        val screen = Robolectric.buildActivity(NewSugarActivity::class.java).setup().get()
        // The date first shown is kept so it can be restored before the dialog is opened again.
        val shownDate = screen.binding.tvYear.text.toString()
        screen.binding.clYear.performClick()
        val d = screen.dialog(CalendarSelectDialog::class.java)
        val cal = d.binding.myCalendar
        val handed = mutableListOf<Int>()
        val screenListener = d.listener
        // Records the arguments and then forwards them to the screen's own listener, so the screen
        // still updates its date.
        d.setOnDateSelectListener { y, m, day, w -> handed += listOf(y, m, day, w); screenListener.onDateSelected(y, m, day, w) }
        val grid = cal.findViewById<GridView>(R.id.grid_view)

        // The dialog's own header, not the calendar's Sunday column, shows the date as a tap does
        assertNotSame(cal.findViewById<TextView>(R.id.tv1), d.binding.tv1)
        val header = d.binding.tv1.text.toString()
        // Day d sits at grid position firstDayIndex + d, so this taps today's cell; the header
        // already shows today, so its text stays the same.
        grid.performItemClick(null, cal.firstDayIndex + cal.todayDay, 0)
        assertEquals(header, d.binding.tv1.text.toString())

        // The first day of the next month, which the right arrow is expected to show.
        val next = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
        cal.findViewById<View>(R.id.iv_right).performClick()
        assertEquals(listOf(next[Calendar.YEAR], next[Calendar.MONTH] + 1), listOf(cal.year, cal.month))
        // DAY_OF_WEEK counts Sunday as 1, so a month starting on a Wednesday (4) gives
        // firstDayIndex 2 and puts day 1 at position 3 of a Sunday-first grid.
        assertEquals(next[Calendar.DAY_OF_WEEK] - 1, cal.firstDayIndex + 1)
        // lastDayIndex is the position of the last day, so its distance from firstDayIndex equals
        // the month's length.
        assertEquals(next.getActualMaximum(Calendar.DAY_OF_MONTH), cal.lastDayIndex - cal.firstDayIndex)
        grid.performItemClick(null, cal.firstDayIndex + 15, 0)
        next.set(Calendar.DAY_OF_MONTH, 15)
        val week = next[Calendar.DAY_OF_WEEK]
        assertEquals("${cal.year} ${DateTimeFormatter.getWeekName(screen, week)},${DateTimeFormatter.getMonthName(screen, cal.month)} 15", d.binding.tv1.text.toString())
        assertTrue(d.backIsBlocked())
        d.binding.tvOk.performClick()
        // The listener receives the year, the 1-based month, the day, and the Calendar day of
        // week.
        assertEquals(listOf(cal.year, cal.month, 15, week), handed)
        assertEquals("${cal.year}/${DateTimeFormatter.formatMonth(cal.month)}/15", screen.binding.tvYear.text.toString())
        assertTrue(screen.closed(d))

        // Restores the date shown before, so Cancel can be shown to leave it unchanged.
        screen.binding.tvYear.text = shownDate
        screen.binding.clYear.performClick()
        val again = screen.dialog(CalendarSelectDialog::class.java).binding
        val previous = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }
        again.myCalendar.findViewById<View>(R.id.iv_left).performClick()
        // The left arrow moves the calendar to the previous month, with the month 1-based.
        assertEquals(listOf(previous[Calendar.YEAR], previous[Calendar.MONTH] + 1), listOf(again.myCalendar.year, again.myCalendar.month))
        again.tvCancel.performClick()
        assertTrue(screen.closed(d))
        assertEquals(shownDate, screen.binding.tvYear.text.toString())
    }

    @Test
    fun eachTabsClockSetsTheNextReminderAndTheReceiverPostsIt() {
        val activity = tab.get()
        // The baseline for checking that each alarm falls within the next 24 hours.
        val start = System.currentTimeMillis()
        fun setAlarm(clock: View, hour: Int, minute: Int, pm: Int, sound: Boolean, vibrate: Boolean) {
            clock.performClick()
            val d = activity.dialog(AlarmTimeDialog::class.java).binding
            // The alarm dialog's hour wheel also starts at 1, so hour 7 is index 6; the last wheel
            // value 1 means PM.
            d.wheelHour.currentItem = hour - 1
            d.wheelMin.currentItem = minute
            d.wheelSec.currentItem = 0
            d.wheelDec.currentItem = pm
            d.switchSound.isChecked = sound
            d.switchVibrate.isChecked = vibrate
            d.tvSave.performClick()
            // Idling lets the save, and any permission request it makes, run.
            idle()
        }
        // Pressure at 7:30 PM; the permissions are asked for and granted
        val pressureClock = activity.show(PressureFragment()).binding.ivClock
        setAlarm(pressureClock, 7, 30, 1, sound = true, vibrate = false)
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        idle()
        // Sugar at 12:00 AM, a time already past today, with the permissions already given
        setAlarm(activity.show(SugarFragment()).binding.ivClock, 12, 0, 0, sound = false, vibrate = true)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val set = alarms.scheduledAlarms.map { alarm ->
            // Each rings at the next time the clock shows the chosen time, within a day
            assertTrue(alarm.triggerAtTime - start in 0..86_400_000)
            val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
            val extras = shadowOf(alarm.operation).savedIntent.extras!!
            // The intent extras carry the tab type (2 for pressure, 1 for sugar), the 24-hour time
            // and the two switches.
            listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE], at[Calendar.SECOND], extras.getInt("type"), extras.getInt("hour"), extras.getInt("minute"), extras.getBoolean("sound"), extras.getBoolean("vibrate"))
        }
        // 7:30 PM becomes 19:30 and 12:00 AM becomes 0:00; comparing sets ignores the order of the
        // alarms.
        assertEquals(setOf(listOf(19, 30, 0, 2, 19, 30, true, false), listOf(0, 0, 0, 1, 0, 0, false, true)), set.toSet())

        // Firing an alarm sends its saved intent, and the receiver posts the notification.
        alarms.scheduledAlarms.forEach { alarms.fireAlarm(it) }
        idle()
        val manager = app.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications.map { n ->
            val channel = manager.getNotificationChannel(n.channelId)
            // For each notification, the title and the channel's sound and vibration settings,
            // which follow the switches chosen in the dialog.
            listOf(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString(), channel.sound != null, channel.shouldVibrate())
        }
        assertEquals(setOf(listOf(app.getString(R.string.alarm_pressure_due), true, false), listOf(app.getString(R.string.alarm_sugar_due), false, true)), posted.toSet())

        // Midnight on the pressure tab rings tomorrow too
        setAlarm(pressureClock, 12, 0, 0, sound = true, vibrate = false)
        // Only one alarm is scheduled now, and although midnight has already passed today, it
        // still lies after start.
        assertTrue(alarms.scheduledAlarms.single().triggerAtTime > start)
    }

    @Test
    fun theMoreInfoDialogsExplainTheLevelsAndCloseOnGotIt() {
        // Joins the text of every TextView in the tree with spaces; views without text add an
        // empty string.
        fun texts(v: View): String = if (v is ViewGroup) (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) } else (v as? TextView)?.text?.toString().orEmpty()
        // Opens the dialog, checks that each level's name appears, that back leaves it open, and
        // that its got-it button closes it.
        fun check(screen: Activity, open: View, type: Class<out DialogFragment>, levels: List<Int>) {
            open.performClick()
            val d = screen.dialog(type)
            val text = texts(d.view)
            levels.forEach { assertTrue(text.contains(app.getString(it))) }
            assertTrue(d.backIsBlocked())
            d.view.findViewById<View>(R.id.tv_go_it).performClick()
            assertTrue(screen.closed(d))
        }
        val pressure = Robolectric.buildActivity(NewPressureActivity::class.java).setup().get()
        // The pressure dialog explains five levels.
        check(pressure, pressure.binding.tvMoreInfo, MoreInfoPressureDialog::class.java,
            listOf(R.string.type_name_default, R.string.type_name_2, R.string.type_name_3, R.string.type_name_4, R.string.type_name_5))
        val sugar = Robolectric.buildActivity(NewSugarActivity::class.java).setup().get()
        // The sugar dialog explains the three sugar levels.
        check(sugar, sugar.binding.tvMoreInfo, MoreInfoSugarDialog::class.java,
            listOf(R.string.sugar_level_normal, R.string.sugar_level_low, R.string.sugar_level_high))
    }
}
