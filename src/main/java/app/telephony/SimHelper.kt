/*
 * Checks whether a SIM is present and opens an email intent, using system service, action, extra
 * and type names produced by StringDecoder.
 */
package app.telephony

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import strings.StringDecoder

object SimHelper {
    /**
     * A state other than UNKNOWN or ABSENT counts as a SIM, so states such as PIN required or
     * network locked return true.
     */
    fun hasSimCard(context: Context) =
        (context.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as TelephonyManager).simState.let { simState ->
            simState != TelephonyManager.SIM_STATE_UNKNOWN &&
                    simState != TelephonyManager.SIM_STATE_ABSENT
        }


    /**
     * Subject and body go into two separate extras before the intent is started.
     */
    fun sendEmail(context: Context, body: String, subject: String) {
        val uri: Uri = Uri.parse(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), uri)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), subject)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), body)
        intent.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        context.startActivity(intent)
    }
}
