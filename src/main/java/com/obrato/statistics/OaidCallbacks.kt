/*
 * Both listener types wrap one continuation and pass every answer they get to resumeOnce.
 */
package com.obrato.statistics

import com.umeng.commonsdk.listener.OnGetOaidListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

// Both sources can answer AnalyticsHelper.fetchOaid: the first answer resumes it, later ones are dropped.

class OaidCallback(private val continuation: CancellableContinuation<String>) : OnGetOaidListener {
    override fun onGetOaid(oaid: String?) {
        resumeOnce(continuation, oaid)
    }
}

class OaidHelperCallback(private val continuation: CancellableContinuation<String>) : DemoHelper.AppIdsUpdater {
    override fun onOaidAvailable(oaid: String?) {
        resumeOnce(continuation, oaid)
    }
}

private fun resumeOnce(continuation: CancellableContinuation<String>, oaid: String?) {
    // The lock makes the isActive check and the resume one step, so two racing answers can't both
    // resume. A cancelled continuation is skipped, and a null OAID resumes with an empty string.
    synchronized(continuation) {
        if (continuation.isActive) continuation.resume(oaid ?: "")
    }
}
