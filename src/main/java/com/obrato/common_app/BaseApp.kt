/*
 * onCreate stores the instance in CommonApp and AppState before initApp runs, so initApp and
 * everything it starts can reach the application through them. Subclasses supply the abstract
 * answers, and launchInfo and tabConfig read them back through CommonApp.instance.
 */
package com.obrato.common_app

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.buildinfo.AppState
import ui.tab.SpringTabData

/**
 * The application: sets the program going when it is created and holds what the app decides
 * (consent dialog, main layout, tabs, settings).
 */
abstract class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        CommonApp.instance = this
        AppState.application = this
        initApp()
    }

    open fun initApp() {}

    /** Called once the main screen is up. */
    open fun onActivityReady(activity: AppCompatActivity) {}

    /** Runs after consent, before the main screen opens. */
    open suspend fun awaitStartup() {}

    abstract fun showPrivacyDialog(
        activity: FragmentActivity,
        firstContent: String,
        onAgree: () -> Unit,
        onDisagree: () -> Unit
    )

    abstract fun contentLayoutId(): Int

    abstract fun createTabs(): List<SpringTabData>

    abstract fun isPrivacyAgreed(): Boolean

    abstract fun providePrivacyUrl(): String

    abstract fun provideExtraInfo(): String

    abstract fun provideAppCode(): String

    /**
     * Builds a new TabConfig on each call, calling createTabs again each time.
     */
    fun tabConfig(): TabConfig = TabConfig(createTabs())

    companion object {
        /** What the app tells the host about itself once it has started. */
        fun launchInfo(): Map<String, String> = CommonApp.instance.run {
            // Each call asks the subclass afresh for all three values.
            mapOf(
                "appCode" to provideAppCode(),
                "extraInfo" to provideExtraInfo(),
                "privacyUrl" to providePrivacyUrl()
            )
        }
    }

    /**
     * defaultTabKey uses first(), which throws on an empty list, so createTabs must return at
     * least one tab.
     */
    class TabConfig(private val tabs: List<SpringTabData>) {
        fun tabs(): List<SpringTabData> = tabs

        /** The first tab is shown at start. */
        fun defaultTabKey(): String = tabs.first().key
    }
}
