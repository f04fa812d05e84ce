package com.quatatec.security

import android.content.Context
import app.location.AdLogger
import app.location.ClockChecker
import app.location.CommonInterceptor
import app.location.EventTracker
import app.location.HeaderProvider
import app.location.LocationChecker
import app.location.Logger
import app.location.PrefsHolder
import app.location.SensorChecker
import app.location.SystemChecker
import app.location.ViewEffects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

object SecuritySdk {
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    private fun checkInternal(context: Context, action: (Int) -> Unit) {
        action(PrefsHolder.check(context))
        //检测fake location
        action(LocationChecker.checkMockLocation(context))
        //检测header
        action(HeaderProvider.Provider.instance().checkHeader(context))
        //检测user agent
        action(HeaderProvider.Provider.instance().checkUserAgent(context))
        //检测viewEffects
        action(ViewEffects.check(context))
        //检测event
        action(EventTracker.check())
        //检测sensor
        action(SensorChecker.check())
        //检测sim
        action(SystemChecker.checkSim())
        action(SystemChecker.checkOperator())
        action(CommonInterceptor.Provider.instance().check(context))
        //检测系统时间
        action(ClockChecker.check())
        action(Logger.check(context))
        action(AdLogger.check(context))
    }


    private fun convertListToString(list: List<Int>): String {
        return list.filter {
            it > 0
        }.map {
            it - 1000
        }.joinToString("/") {
            it.toString()
        }
    }

    fun checkAll(context: Context): String {
        return kotlin.runCatching {
            val fileCheckResult = PrefsHolder.check(context)
            val mockLocationCheckResult = LocationChecker.checkMockLocation(context)
            val headerCheckResult = HeaderProvider.Provider.instance().checkHeader(context)
            val uaCheckResult = HeaderProvider.Provider.instance().checkUserAgent(context)
            val fakeViewCheckResult = ViewEffects.check(context)
            val eventCheckResult = EventTracker.check()
            val sensorCheckResult = SensorChecker.check()
            val simCheckResult = SystemChecker.checkSim()
            val hookCheckResult = CommonInterceptor.Provider.instance().check(context)
            val adLoggerCheckResult = AdLogger.check(context)
            val simulatorCheckResult = SystemChecker.checkOperator()

            return@runCatching convertListToString(
                listOf(
                    fileCheckResult,
                    mockLocationCheckResult,
                    headerCheckResult,
                    uaCheckResult,
                    fakeViewCheckResult,
                    eventCheckResult,
                    sensorCheckResult,
                    simCheckResult,
                    hookCheckResult,
                    0,
                    adLoggerCheckResult,
                    simulatorCheckResult
                )
            )
        }.getOrElse {
            it.printStackTrace()
            ""
        }
    }

    fun check(context: Context, onFind: (Int) -> Unit, onComplete: (Boolean) -> Unit) {
        executorService.execute {
            kotlin.runCatching {
                val allSafe = Ref.BooleanRef()
                allSafe.element = true
                checkInternal(context) { code ->
                    // 大于0表示检测到异常
                    if (code > 0) {
                        allSafe.element = false
                        onFind(code)
                    }
                }
                onComplete(allSafe.element)
            }.getOrElse {
                it.printStackTrace()
                onComplete(false)
            }
        }
    }
}
