package cylanor.chase.employee.services

import android.app.IntentService
import android.content.Intent

class GeofenceTransitionsIntentService : IntentService("GeofenceTransitionsIntentService") {
    override fun onHandleIntent(intent: Intent?) {
    }
}
