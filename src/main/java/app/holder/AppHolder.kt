package app.holder

import android.app.Application
import strings.StringDecoder

object AppHolder {

    private var toastHelperInstance: TrackingContract? = null

    val toastHelper: TrackingContract
        get() = toastHelperInstance
            ?: throw Exception(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    val instance: AppHolder get() = this

    lateinit var application: Application

    fun init(toastHelper: TrackingContract, application: Application) {
        this.toastHelperInstance = toastHelper
        this.application = application
    }

}
