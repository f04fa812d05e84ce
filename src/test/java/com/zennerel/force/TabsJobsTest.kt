/*
 * Shows the pressure, sugar and settings tab fragments in a bare FragmentActivity under
 * Robolectric and checks their views against records saved through HealthDataStore. show attaches
 * a fragment with its view ready, waitFor pumps the main looper until a condition holds, and
 * loaded tells when the fragment's lifecycleScope has nothing left running. The pressure and sugar
 * tests pause and resume the activity so that loads overlap, then wait on loaded before reading
 * the charts and summaries.
 */
package com.zennerel.force

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.database.HealthDataStore
import chart.SugarBarDataSet
import com.zennerel.force.ui.my.MeFragment
import com.zennerel.force.ui.pressure.PressureFragment
import com.zennerel.force.ui.sugar.SugarFragment
import heart.HeartReading
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import records.BloodPressureRecord

/**
 * Sets the theme before super.onCreate so that any fragment restored during it already inflates
 * with this AppCompat theme.
 */
class TabHost : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}

fun <F : Fragment> FragmentActivity.show(fragment: F): F {
    // commitNow runs the transaction at once, so the fragment's view and binding exist by the time
    // show returns, which the test bodies rely on.
    supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

// The screens read and write the store off the main thread and fill their views back on it.
fun waitFor(done: () -> Boolean) {
    // Up to 500 rounds with a 10 ms sleep each, so roughly five seconds plus looper work before
    // giving up.
    repeat(500) {
        // Runs the tasks posted to the main looper, which Robolectric otherwise holds back, so
        // results posted from background threads reach the views.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("views not filled")
}

/**
 * True once every coroutine launched in the fragment's own lifecycleScope has completed; it is
 * also true before any has been launched.
 */
fun Fragment.loaded() = lifecycleScope.coroutineContext.job.children.none()

@RunWith(RobolectricTestRunner::class)
class TabsJobsTest {
    // JUnit makes a new test instance for each test, so each test gets its own activity, already
    // resumed before any @Before method runs.
    private val controller = Robolectric.buildActivity(TabHost::class.java).setup()

    @Before
    fun store() {
        // Only the fragments shown later in the test body see this value; the activity above was
        // created before it was set.
        AppContext.context = RuntimeEnvironment.getApplication()
    }

    private fun <F : Fragment> show(fragment: F) = controller.get().show(fragment)

    @Test
    fun pressureTabShowsNoDataThenGroupedBarsAndTheChosenSummary() {
        val f = show(PressureFragment())
        val b = f.binding
        // The summary text filling in marks the first load, made on an empty store, as done.
        waitFor { b.tvSystolic.text.isNotEmpty() }
        // With no records the chart keeps no data at all, not an empty data set.
        assertNull(b.barChart.data)
        assertEquals("0", b.tvPulse.text.toString())

        // Four records dated 2025/05/01 to 2025/05/04 in save order, each giving systolic,
        // diastolic and pulse.
        listOf(Triple(120, 80, 70), Triple(110, 75, 60), Triple(140, 90, 95), Triple(125, 72, 66)).forEachIndexed { i, (s, d, p) ->
            HealthDataStore.saveBloodPressureRecord(BloodPressureRecord(0, s, d, p, 1, null, "2025/05/0${i + 1}", "08:00"))
        }
        // Two resumes close together: their loads overlap, and each record still shows once
        controller.pause().resume().pause().resume()
        waitFor { f.loaded() }
        val data = b.barChart.data
        // Each of the three data sets holds one entry per record despite the overlapping loads,
        // and an x past the last index gets an empty label.
        assertEquals(listOf(4, 4, 4, ""), (0 until 3).map { data.LanvaVio(it).entryCount } + b.barChart.xAxis.valueFormatter.getFormattedValue(4f))
        assertEquals(3, data.lLiILL丨())
        assertEquals(listOf(120f, 110f, 140f, 125f), (0 until 4).map { data.LanvaVio(0).getEntryForIndex(it).y })
        assertEquals(listOf(80f, 75f, 90f, 72f), (0 until 4).map { data.LanvaVio(1).getEntryForIndex(it).y })
        assertEquals(listOf(70f, 60f, 95f, 66f), (0 until 4).map { data.LanvaVio(2).getEntryForIndex(it).y })
        // The x value is the entry's index, so 1 labels the second record's date.
        assertEquals("2025/05/02", b.barChart.xAxis.valueFormatter.getFormattedValue(1f))

        fun summary() = listOf(b.tvSystolic, b.tvDiastolic, b.tvPulse).map { it.text.toString() }
        assertEquals(listOf("140", "90", "95"), summary())
        b.rgType.check(R.id.rb_min)
        // Minimums are found per column and mix records: 110 and 60 come from the second, 72 from
        // the fourth.
        assertEquals(listOf("110", "72", "60"), summary())
        b.rgType.check(R.id.rb_average)
        // Averages are cut, not rounded: 495/4 = 123.75 gives 123, 317/4 = 79.25 gives 79, 291/4 =
        // 72.75 gives 72.
        assertEquals(listOf("123", "79", "72"), summary())
        b.rgType.check(R.id.rb_latest)
        // Latest is the last saved record, dated 2025/05/04.
        assertEquals(listOf("125", "72", "66"), summary())
    }

    @Test
    fun sugarTabColoursBarsByLevelAndShowsAverageMaxMin() {
        listOf(3.5f, 5.0f, 6.5f).forEach { HealthDataStore.saveHeartReading(HeartReading(0, it, 1, "2025/05/01", "08:00")) }
        val f = show(SugarFragment())
        // A second resume close behind the first: the two loads overlap
        controller.pause().resume()
        waitFor { f.loaded() }
        val b = f.binding
        val set = b.barChart.data.LanvaVio(0) as SugarBarDataSet
        assertEquals(listOf(3, ""), listOf(set.entryCount, b.barChart.xAxis.valueFormatter.getFormattedValue(3f)))
        val res = RuntimeEnvironment.getApplication().resources
        val colours = listOf(R.color.chart_bar_primary, R.color.chart_bar_secondary, R.color.chart_bar_tertiary).map { res.getColor(it) }
        // Colours follow the readings in save order: 3.5, 5.0 and 6.5 each get a different bar
        // colour.
        assertEquals(colours, (0 until 3).map { set.getColor(it) })
        assertEquals("2025/05/01", b.barChart.xAxis.valueFormatter.getFormattedValue(0f))
        // Reuses the pressure labels: average (3.5+5.0+6.5)/3 = 5.0, maximum 6.5 and minimum 3.5,
        // each with one decimal.
        assertEquals(listOf("5.0", "6.5", "3.5"), listOf(b.tvSystolic, b.tvDiastolic, b.tvPulse).map { it.text.toString() })
    }

    @Test
    fun meTabShowsTheSettingsBlock() {
        val b = show(MeFragment()).binding
        // isShown also needs every ancestor visible and the view attached, so this checks the
        // whole block is on screen.
        assertTrue(b.settings.isShown)
        assertEquals(View.VISIBLE, b.settings.binding.itemVersion.visibility)
        assertEquals(5, listOf(b.settings.binding.itemFeedback, b.settings.binding.itemPrivacy,
            b.settings.binding.itemPush, b.settings.binding.itemService, b.settings.binding.itemVersion).count { it.isShown })
        assertEquals(View.GONE, b.settings.binding.itemChannel.visibility)
        assertEquals(com.obrato.app.R.mipmap.ic_launcher, shadowOf(b.settings.binding.ivLogo.drawable).createdFromResId)
        assertEquals("血压血糖日记", b.settings.binding.tvAppName.text.toString())
    }
}
