package cylanor.chase.employee.location

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ForegroundLocationService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
