/*
 * These Robolectric tests drive the ad facades through one AdScreen activity. Each test first
 * calls startAds, which initialises AdSdkManager with a Source whose gates are all on or all off
 * and installs a fresh event recorder. The test then loads or shows placements through
 * InterstitialAds, RewardedAds or AdLoader. Assertions read the recorded AdEvent list, the
 * placement registries and the order in which callbacks fire. AdSdkManager, the facades and
 * AdLoader.interstitialId are reached statically and so shared, which is why each test restarts
 * the SDK before using them.
 */
package ads

import ad.loader.AdLoader
import ads.facade.AdSdkManager
import ads.facade.InterstitialAds
import ads.facade.RewardedAds
import android.os.Looper
import android.view.View
import app.analytics.AdConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own activity,
     * already taken through setup.
     */
    private val activity = Robolectric.buildActivity(AdScreen::class.java).setup().get()

    @Test
    fun startFollowsTheAppsGatesAndSetsUpTheAutoLoaders() {
        // Starting with every gate off shows that the manager's answers follow the Source: none of
        // ready, available or enabled holds.
        startAds(activity, on = false)
        assertFalse(AdSdkManager.isAdReady() || AdSdkManager.isAdAvailable() || AdSdkManager.isAdEnabled())
        // Only the list from this second start is checked, because each start installs a new
        // recorder and the earlier list stops growing.
        val events = startAds(activity)
        assertTrue(AdSdkManager.isAdReady() && AdSdkManager.isAdAvailable() && AdSdkManager.isAdEnabled())
        // "tag" is what Source.tag() returns.
        assertEquals("tag", AdSdkManager.getAdTag())

        InterstitialAds.loadAd("auto-i")
        RewardedAds.loadRewarded("auto-r")
        assertTrue(InterstitialAds.isReady("auto-i") && RewardedAds.isRewardedReady("auto-r"))
        // Each placement: its request, then the auto-loader's "loaded", under one scene id
        assertEquals(listOf(null, 0L, null, 0L), events.map { it.value })
        // AdEvent carries the ad type as an Int, so the enum ordinals are compared: events 0 and 1
        // are the interstitial, events 2 and 3 the reward video.
        val types = AdConstants.interstitialType.ordinal to AdConstants.REWARD_VIDEO.ordinal
        assertEquals(listOf(types.first, types.first, types.second, types.second), events.map { it.adType })
        // Only the interstitial's request and loaded reports are checked for a shared scene id.
        assertEquals(events[0].sceneId, events[1].sceneId)
    }

    @Test
    fun screensLoadThenShowTheInterstitialAndGoOnWhenItCloses() {
        startAds(activity)
        // Setting interstitialId before loadAd makes the loader register that placement, which is
        // why hasPlacement finds it below.
        AdLoader.interstitialId = "screen-i"
        AdLoader.loadAd(activity)
        assertTrue(InterstitialAds.hasPlacement("screen-i"))
        // showAd suspends until the ad settles, so runBlocking is needed to get its result in a
        // plain test.
        val result = runBlocking { AdLoader.showAd(activity) }
        assertTrue(result.loaded && !result.failed)
        // A loaded result carries an ecpm of exactly 1.0; the delta of 0.0 allows no rounding.
        assertEquals(1.0, result.ecpm!!, 0.0)
        // A screen whose scope is cancelled while it waits for the ad does not go on
        val scope = CoroutineScope(Dispatchers.Main)
        var next: AdLoader.AdResult? = null
        // The scope is cancelled from inside its own coroutine before showAd runs, so showAd
        // starts out cancelled and the assignment to next is expected never to happen.
        scope.launch { scope.cancel(); next = AdLoader.showAd(activity) }
        // Under Robolectric, Dispatchers.Main posts to the paused main looper, so the launched
        // block only runs when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(next)

        // With no interstitial id set, showAd reports failed instead of loading.
        AdLoader.interstitialId = null
        assertTrue(runBlocking { AdLoader.showAd(activity) }.failed)
    }

    @Test
    fun interstitialCallbacksFireByTheirNames() {
        startAds(activity)
        val calls = mutableListOf<String>()
        // Both callbacks run before the call returns, shown before closed, so the list can be
        // checked right away.
        InterstitialAds.showInterstitialWithFailure(activity, "named-i",
            onShown = { calls += "shown" }, onClosed = { calls += "closed" })
        assertEquals(listOf("shown", "closed"), calls)
    }

    @Test
    fun rewardedVideoFallsBackToTheSecondPlacementBehindAProgressView() {
        startAds(activity)
        val progress = View(activity)
        var result: AdLoader.TaskResult? = null
        CoroutineScope(Dispatchers.Main).launch {
            // The placement id is empty and checkReady is false, so the ad comes from fallbackAdId
            // "second-r"; the progress view is passed in to be hidden when the task ends.
            result = AdLoader(fallbackAdId = "second-r").showAd(activity, "", progress, checkReady = false)
        }
        // The launch runs on the main looper, so result stays null until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(result!!.loaded)
        // When the task finishes, the progress view is left GONE, not merely invisible.
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun rewardedCallbacksFireByTheirNames() {
        startAds(activity)
        val calls = mutableListOf<String>()
        // The rewarded flow calls its three callbacks in order: shown, then rewarded, then closed.
        RewardedAds.showRewarded(activity, "named-r", onShown = { calls += "shown" },
            onRewarded = { calls += "rewarded" }, onClosed = { calls += "closed" })
        assertEquals(listOf("shown", "rewarded", "closed"), calls)
    }

    @Test
    fun removedPlacementsAreNoLongerHeld() {
        startAds(activity)
        InterstitialAds.loadAd("gone-i")
        // Each placement is removed right after it is loaded, and neither registry keeps it.
        InterstitialAds.removePlacement("gone-i")
        RewardedAds.loadRewarded("gone-r")
        RewardedAds.removeRewardedPlacement("gone-r")
        assertFalse(InterstitialAds.hasPlacement("gone-i") || RewardedAds.hasRewardedPlacement("gone-r"))
    }
}
