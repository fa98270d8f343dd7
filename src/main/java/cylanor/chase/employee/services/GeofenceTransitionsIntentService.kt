/*
 * Reports geofence enter and exit events to the server, sending the location that triggered each
 * one. An event that cannot be parsed, carries an error or is any other transition is dropped
 * before a request is made.
 */
package cylanor.chase.employee.services

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.PreferenceUtils

/** Tells the server when the employee enters or leaves the geofence the admin assigned. */
class GeofenceTransitionsIntentService : IntentService("GeofenceTransitionsIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        val event = GeofencingEvent.fromIntent(intent) ?: return
        if (event.hasError()) {
            Log.e(TAG, "geofence error ${event.errorCode}")
            return
        }
        val transition = when (event.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> "enter"
            Geofence.GEOFENCE_TRANSITION_EXIT -> "exit"
            else -> return
        }
        val location = event.triggeringLocation
        try {
            // An IntentService stops once onHandleIntent returns, so the request is awaited here
            // with blockingFirst. A missing triggering location is sent as empty latitude and
            // longitude strings. Any failure is only logged.
            val response = APIService.getEmployeeApi().updateGeofenceStatus(PreferenceUtils.getInstance().userId, transition,
                location?.latitude?.toString().orEmpty(), location?.longitude?.toString().orEmpty()).blockingFirst()
            Log.i(TAG, "updateGeofenceStatus: ${response.message}")
        } catch (e: Exception) {
            Log.e(TAG, "updateGeofenceStatus: ", e)
        }
    }

    private companion object {
        const val TAG = "GeofenceTransitions"
    }
}
