/*
 * The checks read files, JVM system properties, settings, sensors, telephony state and loadable
 * classes, and none of them keeps state, so they can run in any order and any number of times.
 * Checks that need a system service but take no Context get the application from
 * ActivityThread.currentApplication(). ProxyChecker and HookChecker have private constructors and
 * are reached only through the single instance their Provider holds.
 */
package app.location

import android.app.ActivityThread
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Debug
import android.provider.Settings
import android.telephony.TelephonyManager
import java.io.File

// The environment checks SecuritySdk runs, after LocationChecker's pattern: each gives 0 when
// nothing is found, else its 1000+n code.

/** 1001: a su binary, so the device is rooted. */
object RootChecker {
    /**
     * Only these two paths are probed, so a su binary anywhere else gives 0.
     */
    @JvmStatic
    fun check(context: Context): Int =
        if (listOf("/system/bin/su", "/system/xbin/su").any { File(it).exists() }) 1001 else 0
}

/**
 * Only http.proxyHost is read: unset and empty both give 0, and any other value gives 1003
 * whatever the port.
 */
class ProxyChecker private constructor() {
    /** 1003: requests go through an HTTP proxy that can read their headers. */
    fun checkHeader(context: Context): Int =
        if (System.getProperty("http.proxyHost").isNullOrEmpty()) 0 else 1003

    /** 1004: the system's user agent was changed to one that is not Android's. */
    fun checkUserAgent(context: Context): Int {
        val agent = System.getProperty("http.agent")
        // The contains test is case-sensitive, so an agent such as "curl", or one spelling only
        // "android", gives 1004.
        return if (agent.isNullOrEmpty() || agent.contains("Android")) 0 else 1004
    }

    /**
     * Created the first time Provider is used and then reused, so every caller shares one
     * ProxyChecker.
     */
    object Provider {
        private val instance = ProxyChecker()

        @JvmStatic
        fun instance() = instance
    }
}

/** 1005: an accessibility service is on, which can fake views and touches. */
object AccessibilityChecker {
    /**
     * A missing setting reads as 0, so only a stored 1 gives 1005.
     */
    @JvmStatic
    fun check(context: Context): Int =
        if (Settings.Secure.getInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1) 1005 else 0
}

/** 1006: a debugger is attached. */
object DebuggerChecker {
    /**
     * Asked at each call, so the result follows a debugger attaching or detaching between calls.
     */
    @JvmStatic
    fun check(): Int = if (Debug.isDebuggerConnected()) 1006 else 0
}

/** 1007: no accelerometer, as on an emulator. */
object SensorChecker {
    @JvmStatic
    fun check(): Int {
        val manager = ActivityThread.currentApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor gives null when the device has no sensor of that type, so only a
        // missing accelerometer yields 1007.
        return if (manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) 1007 else 0
    }
}

/**
 * telephony is a getter, so each check fetches the service again instead of keeping one.
 */
object SystemChecker {
    private val telephony
        get() = ActivityThread.currentApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /** 1008: no SIM card. */
    @JvmStatic
    fun checkSim(): Int = if (telephony.simState == TelephonyManager.SIM_STATE_ABSENT) 1008 else 0

    /** 1012: the network operator is the emulator's. */
    @JvmStatic
    fun checkOperator(): Int = if (telephony.networkOperatorName == "Android") 1012 else 0
}

/**
 * Class.forName throws when XposedBridge can't be loaded from this app's class loader, and
 * runCatching turns that into a failure, so only a found class gives 1009.
 */
class HookChecker private constructor() {
    /** 1009: a hook framework (Xposed) is loaded. */
    fun check(context: Context): Int =
        if (runCatching { Class.forName("de.robv.android.xposed.XposedBridge") }.isSuccess) 1009 else 0

    object Provider {
        private val instance = HookChecker()

        @JvmStatic
        fun instance() = instance
    }
}

/** 1011: the developer options are on. */
object DeveloperOptionsChecker {
    /**
     * A missing setting reads as 0, meaning off.
     */
    @JvmStatic
    fun check(context: Context): Int =
        if (Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) 1011 else 0
}

/** 1013: the clock is set by hand, not from the network. */
object ClockChecker {
    /**
     * The default here is 1, unlike the other settings, so a missing AUTO_TIME counts as automatic
     * and gives 0.
     */
    @JvmStatic
    fun check(): Int =
        if (Settings.Global.getInt(ActivityThread.currentApplication().contentResolver, Settings.Global.AUTO_TIME, 1) == 0) 1013 else 0
}

/** 1015: USB debugging is on. */
object UsbDebugChecker {
    /**
     * Only a stored 1 gives 1015. Any other value, or none, gives 0.
     */
    @JvmStatic
    fun check(context: Context): Int =
        if (Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1) 1015 else 0
}
