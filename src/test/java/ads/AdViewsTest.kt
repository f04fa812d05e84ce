/*
 * Robolectric tests for the ad views. They cover the home native ad and exit dialog shown through
 * HomeAdHelper, NativeAdPresenter's rendering and event reports, NativeAdContainer's scaling,
 * SplashAdHolder's dismiss and status callbacks, and NativeAdSizer banners. Most tests start the
 * SDK with startAds, then idle the main looper so posted view work runs before the views are
 * checked. Native ads rendered in these tests show the title "Ad".
 */
package ads

import ad.reward.NativeAdPresenter
import ads.facade.HomeAdHelper
import ads.facade.NativeAdSizer
import ads.facade.SplashAdHolder
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.TextView
import app.analytics.AdConstants
import com.quatatec.ad.R
import com.quatatec.ad.widget.NativeAdContainer
import listener.AdActionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ui.ad.exit.ExitAdDialog
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdViewsTest {
    /**
     * The controller is kept so the late-splash test can pause and resume the activity.
     */
    private val controller = Robolectric.buildActivity(AdScreen::class.java).setup()
    private val activity = controller.get()

    /**
     * Finds the native ad title under any root, whether it is the activity, a dialog container or
     * a plain FrameLayout.
     */
    private fun title(root: View) = root.findViewById<TextView>(R.id.nativeAdTitle)

    @Test
    fun homeAdAndExitDialogShowANativeAd() {
        startAds(activity)
        // The home ad is placed through a fragment in the content view, and its views exist only
        // after the main looper is idled.
        HomeAdHelper.showHomeAd(activity, android.R.id.content, "home")
        shadowOf(activity.mainLooper).idle()
        assertEquals("Ad", title(activity.findViewById(R.id.flAd1)).text)

        HomeAdHelper.showAdDialog(activity, "exit")
        shadowOf(activity.mainLooper).idle()
        // The dialog is found as the latest one shown, then cast so its binding can be reached.
        val dialog = ShadowDialog.getLatestDialog() as ExitAdDialog
        assertEquals("Ad", title(dialog.binding.exitAdContainer).text)
        dialog.binding.tvContinue.performClick()
        // Continue only dismisses the dialog; the task stays in front.
        assertFalse(dialog.isShowing || shadowOf(activity).isTaskMovedToBack)
        // The dialog is shown again so the exit button can be tested on a visible dialog.
        dialog.show()
        dialog.binding.tvExit.performClick()
        // Exit both dismisses the dialog and moves the task to the back.
        assertTrue(!dialog.isShowing && shadowOf(activity).isTaskMovedToBack)
    }

    @Test
    fun homeAdStopsRefreshingOnceItsViewIsGone() {
        startAds(activity)
        HomeAdHelper.showHomeAd(activity, android.R.id.content, "home")
        shadowOf(activity.mainLooper).idle()
        // single() also checks that showHomeAd added exactly one fragment.
        val fragment = activity.supportFragmentManager.fragments.single()
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        shadowOf(activity.mainLooper).idle()
        // Duration.ZERO means nothing is left scheduled on the main looper, so no refresh is
        // pending once the fragment is removed.
        assertEquals(Duration.ZERO, shadowOf(activity.mainLooper).nextScheduledTaskTime)
    }

    @Test
    fun nativeAdReportsItsEventsAndTellsItsListener() {
        val events = startAds(activity)
        val container = FrameLayout(activity)
        val presenter = NativeAdPresenter("native", container, R.layout.li)
        // The ad is loaded at 300 by 200 before rendering.
        presenter.loadAd(300, 200)
        val calls = mutableListOf<String>()
        presenter.renderAdWithListener(object : AdActionListener {
            override fun onImpression() { calls += "impression" }
            override fun onClick() { calls += "click" }
            override fun onClose() { calls += "close" }
        })
        // Clicking the install button counts as the click, and the close button as the close.
        container.findViewById<View>(R.id.nativeAdInstallBtn).performClick()
        container.findViewById<View>(R.id.nativeAdClose).performClick()
        assertEquals(listOf("impression", "click", "close"), calls)
        // Closing hides the whole container.
        assertEquals(View.GONE, container.visibility)
        // request, loaded, an impression per render, click, close
        assertEquals(listOf(null, 0L, 0L, 0L, 0L, 0L), events.map { it.value })
        // Only the impression reports carry the ecpm of 1.0; request, loaded, click and close
        // report null.
        assertEquals(listOf(null, null, 1.0, 1.0, null, null), events.map { it.ecpm })
        // Every report is of the native type and shares the first report's scene id.
        assertTrue(events.all { it.adType == AdConstants.NATIVE.ordinal && it.sceneId == events[0].sceneId })
    }

    @Test
    fun nativeAdContainerScalesItsChildToTheScreenWidth() {
        val container = NativeAdContainer(activity)
        container.addView(View(activity).apply { minimumHeight = 200 })
        // The container is measured at half the screen width.
        val half = activity.resources.displayMetrics.widthPixels / 2
        container.measure(MeasureSpec.makeMeasureSpec(half, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED)
        // The child is scaled by the container's width divided by the screen width: 0.5 here, so
        // its 200 px minimum height gives a measured height of 100.
        assertEquals(0.5f, container.getChildAt(0).scaleX)
        assertEquals(100, container.measuredHeight)
    }

    @Test
    fun splashReportsZeroAndDismissesOnlyOnceTappedAway() {
        startAds(activity)
        val container = FrameLayout(activity)
        val calls = mutableListOf<String>()
        // show() adds the splash view at once but calls neither callback until it is tapped.
        SplashAdHolder(activity, "splash", container, { calls += "dismiss" }, { calls += "status $it" }).show()
        assertEquals(1, container.childCount)
        assertTrue(calls.isEmpty())
        container.getChildAt(0).performClick()
        // A tap first dismisses, then reports status 0.
        assertEquals(listOf("dismiss", "status 0"), calls)
    }

    @Test
    fun splashReportsMinusOneWhenNothingShowsInTime() {
        startAds(activity)
        // The container is made the content view so the splash is attached to a window.
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val calls = mutableListOf<String>()
        val holder = SplashAdHolder(activity, "late", container, { calls += "dismiss" }, { calls += "status $it" })
        // The activity is paused before show and held for 7 s of looper time, so no splash view is
        // added.
        controller.pause()
        holder.show()
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
        assertEquals(0, container.childCount)
        controller.resume()
        // After resuming, the only callback is status -1, with no dismiss.
        assertEquals(listOf("status -1"), calls)
    }

    @Test
    fun bannerLoadsANativeAdOfTheGivenSize() {
        startAds(activity)
        val container = FrameLayout(activity)
        // applySize loads a native ad at 300 by 200 into the container and leaves it visible.
        NativeAdSizer("banner", container).applySize(300, 200)
        assertEquals("Ad", title(container).text)
        assertEquals(View.VISIBLE, container.visibility)
    }
}
