/*
 * Runs a fixed set of device-environment checks, each returning an Int code where a value above 0
 * means something was detected. check runs them on a single background thread and reports each
 * finding through callbacks. checkAll runs a subset synchronously on the caller's thread and packs
 * the positive codes into a slash-separated string.
 */
package com.quatatec.security

import android.content.Context
import app.location.AccessibilityChecker
import app.location.ClockChecker
import app.location.DebuggerChecker
import app.location.DeveloperOptionsChecker
import app.location.HookChecker
import app.location.LocationChecker
import app.location.ProxyChecker
import app.location.RootChecker
import app.location.SensorChecker
import app.location.SystemChecker
import app.location.UsbDebugChecker
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

object SecuritySdk {
    /**
     * One worker thread, so concurrent check calls queue and run one after another. The onFind and
     * onComplete callbacks run on this thread, not the caller's.
     */
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Feeds thirteen check results to action in this fixed order; action decides what counts as a
     * finding.
     */
    private fun checkInternal(context: Context, action: (Int) -> Unit) {
        action(RootChecker.check(context))
        //检测fake location
        action(LocationChecker.checkMockLocation(context))
        //检测header
        action(ProxyChecker.Provider.instance().checkHeader(context))
        //检测user agent
        action(ProxyChecker.Provider.instance().checkUserAgent(context))
        //检测viewEffects
        action(AccessibilityChecker.check(context))
        //检测event
        action(DebuggerChecker.check())
        //检测sensor
        action(SensorChecker.check())
        //检测sim
        action(SystemChecker.checkSim())
        action(SystemChecker.checkOperator())
        action(HookChecker.Provider.instance().check(context))
        //检测系统时间
        action(ClockChecker.check())
        action(UsbDebugChecker.check(context))
        action(DeveloperOptionsChecker.check(context))
    }


    /**
     * Drops codes of 0 or below and subtracts 1000 from the rest, so [1003, 0, 1012] becomes
     * "3/12". With no positive codes the result is empty, and a code's position in the list is not
     * kept.
     */
    private fun convertListToString(list: List<Int>): String {
        return list.filter {
            it > 0
        }.map {
            it - 1000
        }.joinToString("/") {
            it.toString()
        }
    }

    /**
     * Blocks the calling thread. Unlike check, it skips the clock and USB-debug checks and calls
     * the developer-options check before the operator check.
     */
    fun checkAll(context: Context): String {
        return kotlin.runCatching {
            val fileCheckResult = RootChecker.check(context)
            val mockLocationCheckResult = LocationChecker.checkMockLocation(context)
            val headerCheckResult = ProxyChecker.Provider.instance().checkHeader(context)
            val uaCheckResult = ProxyChecker.Provider.instance().checkUserAgent(context)
            val fakeViewCheckResult = AccessibilityChecker.check(context)
            val debuggerCheckResult = DebuggerChecker.check()
            val sensorCheckResult = SensorChecker.check()
            val simCheckResult = SystemChecker.checkSim()
            val hookCheckResult = HookChecker.Provider.instance().check(context)
            val developerOptionsCheckResult = DeveloperOptionsChecker.check(context)
            val simulatorCheckResult = SystemChecker.checkOperator()

            // The literal 0 in this list is always dropped by convertListToString.
            return@runCatching convertListToString(
                listOf(
                    fileCheckResult,
                    mockLocationCheckResult,
                    headerCheckResult,
                    uaCheckResult,
                    fakeViewCheckResult,
                    debuggerCheckResult,
                    sensorCheckResult,
                    simCheckResult,
                    hookCheckResult,
                    0,
                    developerOptionsCheckResult,
                    simulatorCheckResult
                )
            )
        }.getOrElse {
            // A failure returns an empty string, the same value as a run with no findings.
            it.printStackTrace()
            ""
        }
    }

    fun check(context: Context, onFind: (Int) -> Unit, onComplete: (Boolean) -> Unit) {
        executorService.execute {
            kotlin.runCatching {
                // A Ref.BooleanRef gives the lambda below a mutable flag it can clear.
                val allSafe = Ref.BooleanRef()
                allSafe.element = true
                checkInternal(context) { code ->
                    // 大于0表示检测到异常
                    if (code > 0) {
                        allSafe.element = false
                        onFind(code)
                    }
                }
                // Passes true only when no code was above 0.
                onComplete(allSafe.element)
            }.getOrElse {
                // If a check or a callback throws, onComplete(false) runs here. When
                // onComplete(true) itself throws, onComplete is therefore called a second time,
                // with false.
                it.printStackTrace()
                onComplete(false)
            }
        }
    }
}
