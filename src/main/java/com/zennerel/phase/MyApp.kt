/*
 * Configures the application on top of BaseApp. initApp runs the base setup, then registers the
 * tracking bridge with AppHolder, then initializes AppContext. Activity-ready events and launch
 * info are passed on to AppContext. The class also supplies the privacy dialog, content layout,
 * bottom tabs and identifying strings that the base class asks for.
 */
package com.zennerel.phase

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.bridge.AppBridge
import app.bridge.TrackingBridge
import app.holder.AppHolder
import com.zennerel.force.AppContext
import com.zennerel.force.ui.my.MeFragment
import com.zennerel.force.ui.pressure.PressureFragment
import com.zennerel.force.ui.sugar.SugarFragment
import com.obrato.app.R
import com.obrato.common_app.BaseApp
import com.ixnovik.privacy.PrivacyDialogHelper
import ui.tab.SpringTabData

class MyApp : BaseApp() {
    @JvmField
    val appCode: String = "30003"

    @JvmField
    val extraInfo: String = ""

    @JvmField
    val privacyUrl: String = ""

    override fun initApp() {
        super.initApp()
        // Runs after super.initApp(), so the base setup is finished before AppHolder receives the
        // tracking bridge and this application.
        AppHolder.instance.init(TrackingBridge, this)
        AppContext.init(this, AppBridge())
    }

    override fun onActivityReady(activity: AppCompatActivity) {
        super.onActivityReady(activity)
        AppContext.onActivityReady(activity)
    }

    /**
     * Does not call super; the only startup work here is handing BaseApp's launch info to
     * AppContext.
     */
    override suspend fun awaitStartup() {
        AppContext.applyLaunchInfo(BaseApp.launchInfo())
    }

    override fun showPrivacyDialog(
        activity: FragmentActivity,
        firstContent: String,
        onAgree: () -> Unit,
        onDisagree: () -> Unit
    ) {
        // The fixed Chinese text tells the user that service cannot be provided without agreeing
        // to the privacy policy and service terms; it is passed together with the caller's first
        // content.
        PrivacyDialogHelper.showFirstDialog(
            activity, firstContent,
            "您的信任对我们非常重要，若您不同意隐私政策与服务协议条款我们将无法为您提供服务",
            onAgree, onDisagree
        )
    }

    override fun contentLayoutId(): Int {
        return R.layout.app_content
    }

    override fun createTabs(): List<SpringTabData> {
        // Three tabs in display order: pressure, sugar, me. Each has an empty second string,
        // unselected and selected icons, its fragment class and a black default icon tint.
        return listOf(
            SpringTabData(
                "tab_pressure",
                "",
                R.mipmap.ic_tab_pressure,
                R.mipmap.ic_tab_pressure_selected,
                PressureFragment::class.java,
                defaultIconTintColor = Color.BLACK
            ),
            SpringTabData(
                "tab_sugar",
                "",
                R.mipmap.ic_tab_sugar,
                R.mipmap.ic_tab_sugar_selected,
                SugarFragment::class.java,
                defaultIconTintColor = Color.BLACK
            ),
            SpringTabData(
                "tab_me",
                "",
                R.mipmap.ic_tab_me,
                R.mipmap.ic_tab_me_selected,
                MeFragment::class.java,
                defaultIconTintColor = Color.BLACK
            ),
        )
    }

    override fun isPrivacyAgreed(): Boolean {
        // Counts the privacy policy as agreed whenever the helper reports nothing pending.
        return !PrivacyDialogHelper.isPrivacyPending()
    }

    /**
     * The privacy URL and extra info are both empty strings, as declared above.
     */
    override fun providePrivacyUrl() = privacyUrl
    override fun provideExtraInfo() = extraInfo
    override fun provideAppCode() = appCode
}
