/*
 * Creates Notification.Builder instances that work across API levels. On API 26 and above it first
 * registers a channel and binds the builder to that channel's id, and below that it uses the
 * constructor without a channel. createChannel is the API 26 path and can also be called directly.
 */
package app.buildinfo

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import strings.StringDecoder

object NotificationHelper {
    @JvmStatic
    @JvmOverloads
    @SuppressLint("InlinedApi")
    fun createBuilder(context: Context, channelId: String, channelName: String, importance: Int = NotificationManager.IMPORTANCE_DEFAULT): Notification.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this on every builder request is harmless, because re-creating an existing
            // channel id does not duplicate the channel.
            createChannel(context, channelId, channelName, importance)
            Notification.Builder(context, channelId)
        } else {
            Notification.Builder(context)
        }
    }

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.O)
    fun createChannel(context: Context, channelId: String, channelName: String, importance: Int) {
        val channel = NotificationChannel(channelId, channelName, importance)
        val manager = context.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as NotificationManager
        manager.createNotificationChannel(channel)
    }
}
