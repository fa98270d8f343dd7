package cylanor.chase.employee.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class UploadLocationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
