/*
 * Runs each submitted task on the Android main thread by posting it to a main-looper Handler.
 */
package app.core

import android.os.Handler
import android.os.Looper

import androidx.annotation.NonNull

import java.util.concurrent.Executor

public class MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(@NonNull runnable: Runnable) {
        handler.post(runnable)
    }
}
