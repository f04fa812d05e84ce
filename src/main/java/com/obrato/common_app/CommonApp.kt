/*
 * A process-wide handle on the BaseApp that BaseApp.onCreate stores. instance is lateinit, so any
 * use before that throws. AppConfig answers channel and debug from BuildInfo and the privacy URL
 * from the instance.
 */
package com.obrato.common_app

import androidx.annotation.StringRes
import app.buildinfo.BuildInfo

/**
 * The running application, for the parts of the program that have no Context of their own.
 */
object CommonApp {
    lateinit var instance: BaseApp

    fun getAppConfig(): AppConfig = AppConfig

    fun getString(@StringRes resId: Int): String = instance.getString(resId)

    fun isAgreed(): Boolean = instance.isPrivacyAgreed()

    object AppConfig {
        /** The build flavour is the distribution channel. */
        fun getChannel(): String = BuildInfo.flavor

        fun isDebug(): Boolean = BuildInfo.debug

        fun getPrivacyUrl(): String = instance.providePrivacyUrl()
    }
}
