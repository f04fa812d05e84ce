/*
 * Opens in-app web pages and the privacy settings screen, and runs a two-step consent flow whose
 * result is stored in PrefStore. Each page method passes a decoded title and a string resource,
 * used as the URL, to openWebPage, which starts PrivacyWebViewActivity with both as extras.
 * showFirstDialog shows a first fragment. Agreeing saves consent and runs onAgree, while declining
 * opens a second fragment with the same callbacks. isPrivacyPending reads back the flag that
 * setPrivacyAgreed writes.
 */
package com.ixnovik.privacy

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.ixnovik.privacy.ui.FirstDialogFragment
import com.ixnovik.privacy.ui.PrivacySettingsActivity
import com.ixnovik.privacy.ui.PrivacyWebViewActivity
import com.ixnovik.privacy.ui.SecondDialogFragment
import app.prefs2.PrefStore
import strings.StringDecoder

/**
 * 隐私对话框工具类
 */
object PrivacyDialogHelper {

    fun showTerms(context: Context) {
        // The resource string is the third argument, so it becomes the URL extra rather than the
        // title.
        openWebPage(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()), context.getString(R.string.ii丨Iill))
    }

    /**
     * 打开隐私政策页面
     */
    fun showPrivacyPolicy(context: Context) {
        openWebPage(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()), context.getString(R.string.l丨))
    }

    /**
     * 显示用户协议
     */
    fun showUserAgreement(context: Context) {
        openWebPage(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()), context.getString(R.string.丨丨l丨丨ll))
    }

    /**
     * 显示应用权限
     */
    fun showPermissionInfo(context: Context) {
        openWebPage(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()), context.getString(R.string.iLlI丨1丨丨))
    }

    /**
     * 显示应用信息
     */
    fun showAppInfo(context: Context) {
        openWebPage(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()), context.getString(R.string.丨i))
    }

    /**
     * 显示隐私政策弹窗
     */
    fun showFirstDialog(
        activity: FragmentActivity,
        message: String,
        secondMessage: String,
        onAgree: () -> Unit,
        onDisagree: () -> Unit
    ) {
        FirstDialogFragment().apply {
            arguments = bundleOf(StringDecoder.decode(byteArrayOf(), byteArrayOf()) to message)
            // Consent is stored before onAgree runs, so isPrivacyPending already returns false
            // inside onAgree.
            onAgreeListener = {
                setPrivacyAgreed(true)
                onAgree()
            }
            // Declining here does not call onDisagree; both original callbacks are handed on to
            // the second dialog instead.
            onDisagreeListener = {
                showSecondDialog(activity, secondMessage, onAgree, onDisagree)
            }
        }.showSafely(activity.supportFragmentManager)
    }

    /**
     * 显示二次弹窗
     */
    private fun showSecondDialog(activity: FragmentActivity, message: String, yesCallback: () -> Unit, noCallback: () -> Unit) {
        SecondDialogFragment().apply {
            arguments = bundleOf(StringDecoder.decode(byteArrayOf(), byteArrayOf()) to message)
            // Inside apply, the bare yesCallback resolves to the function parameter, which shadows
            // the fragment property, so the stored lambda saves consent and then calls the
            // caller's callback rather than itself.
            this.yesCallback = { setPrivacyAgreed(true); yesCallback() }
            // Declining the second dialog leaves the stored flag unchanged and only forwards to
            // the caller's callback.
            this.noCallback = noCallback
        }.showSafely(activity.supportFragmentManager)
    }

    /**
     * 打开隐私设置子页面
     */
    fun openPrivacySettings(context: Context) {
        context.startActivity(Intent(context, PrivacySettingsActivity::class.java))
    }

    /**
     * 设置隐私政策是否已同意
     */
    fun setPrivacyAgreed(agreed: Boolean) {
        PrefStore.privacyAgreed = agreed
    }

    /**
     * 检查是否需要显示隐私政策
     */
    fun isPrivacyPending(): Boolean {
        // Pending means the stored flag is false, so a later setPrivacyAgreed(false) makes the
        // policy pending again.
        return !PrefStore.privacyAgreed
    }

    /**
     * Used by every page method above; the title and URL extras are keyed by decoded strings, and
     * the receiving activity needs the same keys to read them back.
     */
    fun openWebPage(context: Context, title: String, url: String) {
        val intent = Intent(context, PrivacyWebViewActivity::class.java).apply {
            putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), title)
            putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
        }
        context.startActivity(intent)
    }
}
