/*
 * Host services gathered in one interface: channel and debug state, SDK setup, string and icon
 * resources, the privacy URL, and showing the agreements and web pages.
 */
package app.host

import android.content.Context
import androidx.annotation.StringRes

/**
 * What the app's screens ask of the program that hosts them (AppBridge implements it).
 */
interface AppHostContract {
    fun getChannel(): String
    fun initSdk(context: Context)
    fun getAppIconRes(): Int
    fun loadString(@StringRes resId: Int): String
    fun isDebug(): Boolean
    fun showPrivacyAgreement(context: Context)
    fun getPrivacyUrl(): String
    fun openWebPage(context: Context, title: String, url: String)
    fun isAgreed(): Boolean
    fun showUserAgreement(context: Context)
    fun getStringRes(resId: Int): String
}
