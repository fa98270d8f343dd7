/*
 * Posts a high-importance notification on one fixed channel. Tapping it opens the given
 * PendingIntent, and the notification clears itself.
 */
package cylanor.chase.employee.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import cylanor.chase.employee.R

object NotificationUtils {
    private const val CHANNEL_ID = "updates"

    fun notify(context: Context, title: String, body: String, id: Int, intent: PendingIntent) {
        // Channels exist only from Android O. Creating the same channel id again is allowed and
        // keeps the existing importance, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel(CHANNEL_ID, "Updates", NotificationManager.IMPORTANCE_HIGH))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.new_notice__140_1)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(intent)
            .setAutoCancel(true)
            .build()
        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        NotificationManagerCompat.from(context).notify(id, notification)
    }
}
