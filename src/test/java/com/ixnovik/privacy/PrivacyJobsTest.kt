/*
 * Tests the consent flow and the privacy screens on Robolectric activities. Before each test,
 * AppState and AppHolder are initialised with the Tracking object, which supplies the channel name
 * and captures the ad container that the settings screen hands out. Pages are checked by reading
 * the started intent, which must target PrivacyWebViewActivity and carry an asset URL. The agreed
 * flag lives in PrefStore beyond a single test, so it is reset after each one.
 */
package com.ixnovik.privacy

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.buildinfo.AppState
import app.holder.AppHolder
import app.holder.TrackingContract
import app.prefs2.PrefStore
import com.ixnovik.privacy.ui.FirstDialogFragment
import com.ixnovik.privacy.ui.PrivacySettingsActivity
import com.ixnovik.privacy.ui.PrivacySettingsFragment
import com.ixnovik.privacy.ui.PrivacyWebViewActivity
import com.ixnovik.privacy.ui.SecondDialogFragment
import com.obrato.widget.CommonSettings
import com.obrato.widget.SettingItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import torvaza.ScrollWebView
import torvaza.WebPageCallbacks
import torvaza.WebViewFactory
import wendu.dsbridge.DWebView

/**
 * A minimal AppCompat activity that hosts the dialogs and starts the screens under test.
 */
class Host : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that AppCompat widgets and dialog fragments
        // created later find an AppCompat theme.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}

/**
 * Implements TrackingContract for the tests. The channel it reports is the one the settings rows
 * must show, and container keeps the last attached ad container so a test can compare it by
 * identity.
 */
object Tracking : TrackingContract {
    var container: ViewGroup? = null
    override fun getChannel() = "store-7"
    override fun onAdContainerAttached(adContainer: ViewGroup) { container = adContainer }
    override fun trackEvent(type: Int) {}
}

@RunWith(RobolectricTestRunner::class)
class PrivacyJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun page(name: String) = "file:///android_asset/$name.html"
    /**
     * Pops the next started intent from the activity's shadow, so each call consumes one start;
     * two clicks need two calls, taken in start order.
     */
    private fun openedUrl(from: Activity): String {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(PrivacyWebViewActivity::class.java.name, intent.component!!.className)
        return intent.getStringExtra("")!!
    }

    @Before
    fun setUp() {
        // Both must be set before any helper runs, since the channel shown by the settings rows
        // only comes from the registered contract.
        AppState.application = app
        AppHolder.init(Tracking, app)
    }

    @After
    fun tearDown() {
        PrefStore.privacyAgreed = false
    }

    @Test
    fun consentDialogsRecordAgreementOrReportRefusal() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val calls = mutableListOf<String>()
        // A fresh start has no recorded agreement, so consent is still pending.
        assertTrue(PrivacyDialogHelper.isPrivacyPending())
        PrivacyDialogHelper.showFirstDialog(host, "Read it", "Sure?", { calls += "agree" }, { calls += "refuse" })
        // Dialog fragments are added through a fragment transaction, which only runs when the main
        // looper is idled.
        idle()
        val first = host.supportFragmentManager.findFragmentByTag(FirstDialogFragment::class.java.name) as FirstDialogFragment
        assertEquals(app.getString(R.string.privacy_dialog_title), first.binding.tvTitle.text.toString())
        val text = first.binding.tvContent.text as Spanned
        assertEquals("Read it", text.toString())
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        // The two link spans are clicked in whatever order getSpans returns them, so the opened
        // URLs are compared as a set.
        links.forEach { it.onClick(first.binding.tvContent) }
        assertEquals(setOf(page("privacy_policy"), page("user_agreement")), setOf(openedUrl(host), openedUrl(host)))

        // Refusing the first dialog opens the second one with the confirmation text instead of
        // calling the refusal callback.
        first.binding.no.performClick()
        idle()
        val second = host.supportFragmentManager.findFragmentByTag(SecondDialogFragment::class.java.name) as SecondDialogFragment
        assertEquals("Sure?", second.binding.dialogContent.text.toString())
        second.binding.no.performClick()
        // Only the refusal in the second dialog reports refusal, and only once. It leaves consent
        // pending, so the dialog can be shown again.
        assertEquals(listOf("refuse"), calls)
        assertTrue(PrivacyDialogHelper.isPrivacyPending())

        PrivacyDialogHelper.showFirstDialog(host, "Read it", "Sure?", { calls += "agree" }, { calls += "refuse" })
        idle()
        (host.supportFragmentManager.findFragmentByTag(FirstDialogFragment::class.java.name) as FirstDialogFragment)
            .binding.yes.performClick()
        // Agreeing in the first dialog calls the agree callback without the second dialog and
        // records agreement, which ends the pending state.
        assertEquals(listOf("refuse", "agree"), calls)
        assertFalse(PrivacyDialogHelper.isPrivacyPending())
    }

    @Test
    fun privacyPagesOpenTheirAssetInTheWebViewAndBackGoesBackThenCloses() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Each key is a function reference taking the host activity, so the loop can call them all
        // the same way.
        val pages = mapOf(
            PrivacyDialogHelper::showTerms to "terms", PrivacyDialogHelper::showPrivacyPolicy to "privacy_policy",
            PrivacyDialogHelper::showUserAgreement to "user_agreement",
            PrivacyDialogHelper::showPermissionInfo to "permission_info", PrivacyDialogHelper::showAppInfo to "app_info"
        )
        for ((show, name) in pages) {
            show(host)
            assertEquals(page(name), openedUrl(host))
            // The asset must exist and be an HTML page; opening a missing asset throws and fails
            // the test.
            assertTrue(app.assets.open("$name.html").reader().readText().contains("<title>"))
        }
        PrivacyDialogHelper.showTerms(host)
        // The screen is built from the intent that showTerms started, so it receives the same URL.
        val screen = Robolectric.buildActivity(PrivacyWebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The web view is the first child of the screen's root.
        val web = screen.binding.root.getChildAt(0) as ScrollWebView
        assertEquals(page("terms"), shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        // With history, back goes back one page and leaves the screen open; without history, the
        // same call finishes the activity.
        shadowOf(web).setCanGoBack(true)
        screen.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(screen.isFinishing)
        shadowOf(web).setCanGoBack(false)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    // The settings screen's rows and the "Me" tab's block do the same.
    private fun checkRows(host: Activity, push: SettingItem, service: SettingItem, privacy: SettingItem,
                          feedback: SettingItem, version: SettingItem, channel: SettingItem) {
        // The switch writes straight into PrefStore in both directions, with no confirmation step.
        push.switch.isChecked = true
        assertTrue(PrefStore.pushEnabled)
        push.switch.isChecked = false
        assertFalse(PrefStore.pushEnabled)
        // Each row opens a fixed page: the service row opens permission info, the privacy row
        // opens app info and the feedback row opens the privacy policy.
        service.performClick()
        assertEquals(page("permission_info"), openedUrl(host))
        privacy.performClick()
        assertEquals(page("app_info"), openedUrl(host))
        feedback.performClick()
        assertEquals(page("privacy_policy"), openedUrl(host))
        assertEquals("1.0", version.rightText.toString())
        assertEquals("store-7", channel.rightText.toString())
        // The channel row starts hidden even though it already shows the channel, and a long press
        // on the version row reveals it.
        assertEquals(View.GONE, channel.visibility)
        version.performLongClick()
        assertEquals(View.VISIBLE, channel.visibility)
    }

    @Test
    fun settingsScreenRowsWorkAndAdContainerGoesToTracking() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Only starts the settings screen; the test then builds that screen from the started
        // intent.
        PrivacyDialogHelper.openPrivacySettings(host)
        val screen = Robolectric.buildActivity(PrivacySettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, screen.binding.root.findViewById<View>(com.obrato.widget.R.id.li).visibility)
        // The settings are a fragment in fragment_container, and its ad container is the exact
        // view passed to onAdContainerAttached.
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as PrivacySettingsFragment
        val b = fragment.binding
        assertSame(b.adContainer, Tracking.container)
        checkRows(screen, b.itemPush, b.itemService, b.itemPrivacy, b.itemFeedback, b.itemVersion, b.itemChannel)
    }

    @Test
    fun commonSettingsRowsDoTheSame() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // CommonSettings is built directly in the host without a fragment, and its rows must
        // behave as the settings fragment's rows do.
        val b = CommonSettings(host).binding
        checkRows(host, b.itemPush, b.itemService, b.itemPrivacy, b.itemFeedback, b.itemVersion, b.itemChannel)
    }

    @Test
    fun webViewFactoryMakesConfiguredViewsReportsTitleAndDestroysThem() {
        val box = FrameLayout(app)
        val titles = mutableListOf<String?>()
        val callbacks = object : WebPageCallbacks {
            override fun getContainer() = box
            override fun onTitleChanged(title: String?) { titles += title }
        }
        // Each created view is added to the container from getContainer(), in creation order.
        val web = WebViewFactory.createWebView(callbacks)
        val bridge = WebViewFactory.createDWebView(callbacks)
        assertEquals(listOf<View>(web, bridge), (0 until box.childCount).map(box::getChildAt))
        // The bridge view has DOM storage enabled, and the plain view has a text zoom of 100
        // percent.
        assertTrue(bridge.settings.domStorageEnabled && web.settings.textZoom == 100)
        assertTrue(shadowOf(bridge).webViewClient != null)
        // Titles reach the callbacks through the web view's chrome client.
        shadowOf(web).webChromeClient!!.onReceivedTitle(web, "Terms")
        assertEquals(listOf("Terms"), titles)
        val scrolls = mutableListOf<Int>()
        // onScrollChanged receives the new vertical offset as its second argument.
        web.onScrollChanged = { _, y, _, _ -> scrolls += y }
        web.scrollTo(0, 30)
        assertEquals(listOf(30), scrolls)
        // Destroying uses the same callbacks to find the container, and it empties that container.
        WebViewFactory.destroyWebViews(callbacks)
        assertEquals(0, box.childCount)
    }
}
