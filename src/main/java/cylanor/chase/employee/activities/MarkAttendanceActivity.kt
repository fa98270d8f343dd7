/*
 * A form with no fields whose one button toggles attendance. submit delegates to mark, which sits
 * in the companion so it can be called with just a Context. Both the button label and mark read
 * checkedIn from stored preferences. mark writes those preferences back only when the backend
 * answers success "1", so the next label and the next call follow the server's result.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.location.ForegroundLocationService
import cylanor.chase.employee.models.BaseResponse
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Checks the employee in, or out when checked in. */
class MarkAttendanceActivity : RecordFormActivity() {
    override val screenTitle = "Mark Attendance"
    /**
     * With no fields, the base form's required check finds nothing missing and the button submits
     * at once.
     */
    override val fields = emptyList<Field>()
    /**
     * Read when the base form builds the button in onCreate.
     */
    override val submitLabel get() = if (checkedIn()) "Check Out" else "Check In"

    override fun submit(values: Map<String, String>) = mark(this)

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MarkAttendanceActivity::class.java)
            context.startActivity(intent)
        }

        // Checked in means the check-in flag is set and no check-out has followed; a new check-in
        // resets checkOut to false.
        private fun checkedIn() = PreferenceUtils.getInstance().checkin && !PreferenceUtils.getInstance().checkOut

        /**
         * Checks in, or out when checked in, with the time and the last known location (or the last
         * one the location service kept), and stores the new state.
         */
        fun mark(context: Context): Observable<BaseResponse> {
            val prefs = PreferenceUtils.getInstance()
            val location = ForegroundLocationService.lastLocation(context)
            // Falls back to the stored previous coordinates, and to empty strings when those are
            // unset too.
            val lat = location?.latitude?.toString() ?: prefs.previousLat.orEmpty()
            val lon = location?.longitude?.toString() ?: prefs.previousLon.orEmpty()
            val now = System.currentTimeMillis()
            // The sent time and the stored milliseconds come from the same instant, e.g. 14:05:09
            // is sent while now is stored.
            val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(now))
            if (checkedIn()) {
                // doOnNext passes the response through unchanged and updates stored state only on
                // "1"; the attendance id saved at check-in names the record being closed.
                return APIService.getEmployeeApi().checkOut(prefs.attendanceId, time, lat, lon).doOnNext {
                    if ("1" == it.success) {
                        prefs.checkOut = true
                        prefs.outTime = now
                    }
                }
            }
            // map re-types the check-in response as BaseResponse so both branches return the same
            // type. On "1" it records the check-in, clears checkOut and keeps the returned id for
            // the later check-out.
            return APIService.getEmployeeApi().checkIn(prefs.userId, prefs.adminId, M.todayDate(), time, lat, lon).map<BaseResponse> {
                if ("1" == it.success) {
                    prefs.checkin = true
                    prefs.checkOut = false
                    prefs.time = now
                    prefs.attendanceId = it.data?.id
                }
                it
            }
        }
    }
}
