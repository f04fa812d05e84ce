/*
 * A process-wide holder: init fills the application, its context and the host in one call, and
 * applyLaunchInfo stores whatever arrives later. The lateinit fields throw
 * UninitializedPropertyAccessException if read before init, so init must run first.
 */
package com.zennerel.force

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import app.host.AppHostContract

/**
 * The app's screens reach the application, its host and the launch details through here; MyApp
 * sets them going.
 */
@SuppressLint("StaticFieldLeak")
object AppContext {
    /** The application context that HealthDataStore opens its database with. */
    lateinit var context: Context
    lateinit var application: Application
    lateinit var host: AppHostContract
    var launchInfo: Any? = null

    /**
     * Returns this same object, so AppContext.instance.application and AppContext.application read
     * one field.
     */
    val instance: AppContext get() = this

    fun init(application: Application, host: AppHostContract) {
        this.application = application
        this.context = application.applicationContext
        this.host = host
    }

    /** The main screen is up; none of the app's screens waits on it yet. */
    fun onActivityReady(activity: Activity) {}

    /** What the host hands over once the start has finished. */
    fun applyLaunchInfo(info: Any?) {
        launchInfo = info
    }
}
