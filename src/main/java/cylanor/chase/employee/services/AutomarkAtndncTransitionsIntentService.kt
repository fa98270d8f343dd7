/*
 * Handles geofence transitions on IntentService's worker thread, calling
 * MarkAttendanceActivity.mark only when the transition would change the stored check-in state.
 */
package cylanor.chase.employee.services

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import cylanor.chase.employee.activities.MarkAttendanceActivity
import cylanor.chase.employee.utils.PreferenceUtils

/** The working location's geofence: entering it checks the employee in, leaving it checks out. */
class AutomarkAtndncTransitionsIntentService : IntentService("AutomarkAtndncTransitionsIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        val event = GeofencingEvent.fromIntent(intent) ?: return
        if (event.hasError()) {
            Log.e(TAG, "geofence error ${event.errorCode}")
            return
        }
        // e.g. checkin and checkOut both true count as out, so entering marks again.
        val checkedIn = PreferenceUtils.getInstance().checkin && !PreferenceUtils.getInstance().checkOut
        val mark = when (event.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> !checkedIn
            Geofence.GEOFENCE_TRANSITION_EXIT -> checkedIn
            else -> false
        }
        if (mark) {
            try {
                // Blocks the worker thread until mark emits; an error or an empty stream throws
                // into the catch.
                Log.i(TAG, "mark: ${MarkAttendanceActivity.mark(this).blockingFirst().message}")
            } catch (e: Exception) {
                Log.e(TAG, "mark: ", e)
            }
        }
    }

    private companion object {
        const val TAG = "AutomarkAttendance"
    }
}
