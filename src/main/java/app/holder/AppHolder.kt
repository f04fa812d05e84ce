/*
 * Holds the process-wide tracking contract and Application, which init sets.
 */
package app.holder

import android.app.Application
import strings.StringDecoder

object AppHolder {

    private var trackingInstance: TrackingContract? = null

    /**
     * Throws until init has supplied a tracking instance; reading application before init throws
     * as well.
     */
    val tracking: TrackingContract
        get() = trackingInstance
            ?: throw Exception(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    val instance: AppHolder get() = this

    lateinit var application: Application

    fun init(tracking: TrackingContract, application: Application) {
        this.trackingInstance = tracking
        this.application = application
    }

}
