/*
 * Lazily creates one shared main-thread executor and posts lambdas to it.
 */
@file:JvmName("MainThreadUtils")

package app.core

import java.util.concurrent.Executor

val mainExecutor: Executor by lazy {
    MainThreadExecutor()
}

fun runOnMainThread(task: () -> Unit) {
    mainExecutor.execute { task() }
}
