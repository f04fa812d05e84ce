/*
 * Top-level helpers that route show and cancel calls through one ToastHelper, built lazily from
 * AppContext's application on first use.
 */
package ui.toast

import com.zennerel.force.AppContext
import toast.ToastHelper

private val toastHelper: ToastHelper by lazy {
    ToastHelper(AppContext.instance.application)
}

/** 获取 ToastHelper 单例 */
val toast: ToastHelper get() = toastHelper

/** 显示 Toast（顶层函数） */
fun showToast(msg: String) {
    toast.postToast(msg)
}

/** 取消 Toast */
fun cancelToast() {
    toast.cancel()
}
