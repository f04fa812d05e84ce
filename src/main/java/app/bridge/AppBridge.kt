/*
 * Implements AppHostContract by forwarding each call. Configuration values, strings and agreement
 * state come from CommonApp, while dialogs, web pages and SDK setup go to PrivacyDialogHelper. The
 * class keeps no state of its own.
 */
package app.bridge

import android.content.Context
import androidx.annotation.StringRes
import app.host.AppHostContract
import com.obrato.app.R
import com.obrato.common_app.CommonApp
import com.ixnovik.privacy.PrivacyDialogHelper

/**
 * 应用宿主数据桥接实现类。
 */
class AppBridge : AppHostContract {

    override fun getChannel(): String = CommonApp.getAppConfig().getChannel()

    /**
     * Delegates entirely to PrivacyDialogHelper.showAppInfo with the given context.
     */
    override fun initSdk(context: Context) {
        PrivacyDialogHelper.showAppInfo(context)
    }

    override fun getAppIconRes(): Int = R.mipmap.ic_launcher

    override fun loadString(@StringRes resId: Int): String {
        return CommonApp.getString(resId)
    }

    override fun isDebug(): Boolean {
        return CommonApp.getAppConfig().isDebug()
    }

    override fun showPrivacyAgreement(context: Context) {
        PrivacyDialogHelper.showPrivacyPolicy(context)
    }

    override fun getPrivacyUrl(): String {
        return CommonApp.getAppConfig().getPrivacyUrl()
    }

    override fun openWebPage(context: Context, title: String, url: String) {
        PrivacyDialogHelper.openWebPage(context, title, url)
    }

    /**
     * Agreement state is read from CommonApp on each call and never cached here.
     */
    override fun isAgreed(): Boolean {
        return CommonApp.isAgreed()
    }

    /**
     * Forwards to PrivacyDialogHelper.showPermissionInfo rather than showPrivacyPolicy.
     */
    override fun showUserAgreement(context: Context) {
        PrivacyDialogHelper.showPermissionInfo(context)
    }

    /**
     * 获取字符串资源。
     */
    override fun getStringRes(resId: Int): String {
        // Performs the same lookup as loadString; both return CommonApp.getString(resId).
        return CommonApp.getString(resId)
    }
}
