/*
 * Posts one notification each time the broadcast arrives. The sound and vibrate extras pick one of
 * four channels, which is created first, and the type extra picks the text and also serves as the
 * notification id. Because the id is the type, a new reminder replaces the one of the same type
 * still shown.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zennerel.force.R

/**
 * The daily reminder: posts a notification that says which reading is due (type 2 blood pressure,
 * 1 blood sugar), with sound and vibration as the extras say.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val sound = intent.getBooleanExtra("sound", false)
        val vibrate = intent.getBooleanExtra("vibrate", false)
        // A missing type reads as 0, which gets the sugar text and notification id 0.
        val type = intent.getIntExtra("type", 0)
        // A channel's sound and vibration cannot change once made, so each pair has its own.
        val channelId = "reminder_${sound}_$vibrate"
        val manager = NotificationManagerCompat.from(context)
        // Runs on every broadcast; for an id that already exists, the system keeps the stored
        // sound and vibration, so each of the four ids keeps the settings it was first made with.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.alarm_channel))
                .setSound(if (sound) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else null, null)
                .setVibrationEnabled(vibrate)
                .build()
        )
        val text = context.getString(if (type == 2) R.string.alarm_pressure_due else R.string.alarm_sugar_due)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
            .setContentTitle(text)
            .setAutoCancel(true)
            .build()
        manager.notify(type, notification)
    }
}
