/*
 * On each broadcast, reads the last stored latitude, longitude and time stamp and passes them to
 * ForegroundLocationService.upload.
 */
package cylanor.chase.employee.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cylanor.chase.employee.location.ForegroundLocationService
import cylanor.chase.employee.utils.PreferenceUtils

/** The 5-minute alarm: sends the last location kept by the location service. */
class UploadLocationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val prefs = PreferenceUtils.getInstance()
        // A missing or unparsable coordinate ends the call with nothing sent: "12.97" gives 12.97,
        // while null or "abc" returns at once.
        val lat = prefs.previousLat?.toDoubleOrNull() ?: return
        val lon = prefs.previousLon?.toDoubleOrNull() ?: return
        ForegroundLocationService.upload(context, lat, lon, "", prefs.previousLocationTimeStamp)
    }
}
