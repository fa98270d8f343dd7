package cylanor.chase.employee.services

import android.app.IntentService
import android.content.Intent

class AutomarkAtndncTransitionsIntentService : IntentService("AutomarkAtndncTransitionsIntentService") {
    override fun onHandleIntent(intent: Intent?) {
    }
}
