package cylanor.chase.employee.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PingAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
