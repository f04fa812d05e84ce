package app.holder

import android.app.Application
import strings.StringDecoder
import toast.ToastHelper

object AppHolder {

    private var toastHelperInstance: ToastHelper? = null

    val toastHelper: ToastHelper
        get() = toastHelperInstance
            ?: throw Exception(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    lateinit var application: Application

    fun init(toastHelper: ToastHelper, application: Application) {
        this.toastHelperInstance = toastHelper
        this.application = application
    }

}
