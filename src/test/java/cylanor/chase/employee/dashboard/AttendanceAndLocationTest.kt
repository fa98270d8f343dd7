/*
 * Tests attendance marking, geofence transitions, live location and the alarm receivers, then
 * reads what the backend stored by posting to it with standIn. fix grants fine location and feeds
 * one GPS fix to the shadow LocationManager. mark builds MarkAttendanceActivity, checks its button
 * label against the stored check-in state, clicks it, and returns once the screen finishes or
 * shows a snackbar. State passes through PreferenceUtils (checkin, checkOut, attendanceId, times
 * and geofence values), so later steps in a test rely on what earlier ones wrote. Session switches
 * partway through check the admin screens against the same records.
 */
package cylanor.chase.employee.dashboard

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.IntentService
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.location.Geofence
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.*
import cylanor.chase.employee.admin.EmployeeAttendanceActivity
import cylanor.chase.employee.location.ForegroundLocationService
import cylanor.chase.employee.services.AutomarkAtndncTransitionsIntentService
import cylanor.chase.employee.services.GeofenceTransitionsIntentService
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.worker.PingAlarmReceiver
import cylanor.chase.employee.worker.UploadLocationReceiver
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AttendanceAndLocationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceUtils.getInstance()

    private fun fix(lat: Double, lon: Double) {
        // Permission is granted before the fix is simulated so the app is allowed to read it; the
        // fix's time is set to now.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })
    }

    private fun mark(from: Intent): MarkAttendanceActivity {
        val a = Robolectric.buildActivity(MarkAttendanceActivity::class.java, from).setup().get()
        val button = a.findViewById<Button>(R.id.btnAdd)
        // The label reads Check Out only while checked in and not yet checked out; for example,
        // checkin=true with checkOut=false gives Check Out, and every other combination gives
        // Check In.
        assertEquals(if (prefs.checkin && !prefs.checkOut) "Check Out" else "Check In", button.text)
        button.performClick()
        // Either outcome ends the wait, finishing or showing a snackbar, and the callers assert
        // which one happened.
        TestSupport.waitUntil { a.isFinishing || a.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        return a
    }

    /**
     * Builds the screen from the given intent and waits until some visible text matches the
     * predicate.
     */
    private fun <T : Activity> shows(type: Class<T>, from: Intent, text: (String) -> Boolean) =
        Robolectric.buildActivity(type, from).setup().get().also { a -> TestSupport.waitUntil { TestSupport.texts(a).any(text) } }

    @Test
    fun employeeChecksInAndOutWithTimeAndLocation(): Unit = TestSupport.backend().use {
        TestSupport.session("user", "4")
        fix(12.5, 77.25)
        val home = Robolectric.buildActivity(HomeNewActivity::class.java).setup().get()
        home.findViewById<View>(R.id.linearAttendance).performClick()
        // The attendance tile starts MarkAttendanceActivity, and this first mark is a check-in.
        assertTrue(mark(started(home)).isFinishing)
        assertTrue(prefs.checkin && !prefs.checkOut && prefs.time > 0)
        val record = standIn("getAttendance", "user_id=4")
        // The stored record must carry the saved attendanceId and latitude 12.5 from the fix; the
        // record itself is the assertion message.
        assertTrue(record, record.contains("\"id\":\"${prefs.attendanceId}\"") && record.contains("\"lat\":\"12.5\""))
        GetAttendanceActivity.start(home, M.todayDate())
        // Before check-out, today's row ends with "Out: -".
        shows(GetAttendanceActivity::class.java, started(home)) { it.startsWith(M.todayDate()) && it.endsWith("Out: -") }

        // With checkin now set, the second mark is a check-out, and its time must not be earlier
        // than the check-in time.
        assertTrue(mark(Intent(app, MarkAttendanceActivity::class.java)).isFinishing)
        assertTrue(prefs.checkOut && prefs.outTime >= prefs.time)
        TestSupport.session("employee", "1")
        EmployeeAttendanceActivity.start(home, "4")
        // The admin's view of user 4 must now show an out time.
        shows(EmployeeAttendanceActivity::class.java, started(home)) { it.startsWith(M.todayDate()) && !it.endsWith("Out: -") }
    }

    @Test
    fun refusedCheckOutKeepsTheCheckIn() = TestSupport.backend().use {
        TestSupport.session("user", "3")
        // Fakes a check-in whose id 99 the backend does not have, so the check-out must fail with
        // No record found and leave checkOut false.
        prefs.checkin = true
        prefs.attendanceId = "99"
        val a = mark(Intent(app, MarkAttendanceActivity::class.java))
        assertFalse(a.isFinishing)
        assertTrue("No record found" in TestSupport.texts(a))
        assertFalse(prefs.checkOut)
    }

    /** Geofence requests made; Play services is absent here, so none is answered. */
    private fun requests() = ShadowLog.getLogsForTag("HomeNewActivity").count { it.msg == "createGeofenceRequest" }

    @Test
    fun dashboardStoresGeofencesRequestsThemAndStartsLiveLocation() = TestSupport.backend().use {
        standIn("checkOut", "id=1&time=10:00:00")
        TestSupport.session("user", "3")
        // Clearing the stored geofence latitude means it must be filled again by the dashboard,
        // which the wait below sees as 12.9716 with radius 200.
        prefs.setGeofenceLat(null)
        // With live location on, opening the dashboard starts ForegroundLocationService.
        prefs.setLiveLocationStatus("1")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        val home = Robolectric.buildActivity(HomeNewActivity::class.java).setup().get()
        assertEquals(ForegroundLocationService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        // Two alarms are scheduled, each repeating every 300000 ms, which is five minutes.
        assertEquals(listOf(300000L, 300000L), shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { it.interval })
        TestSupport.waitUntil { prefs.latOfGeofencing == "12.9716" && prefs.radiusOfGeofence == "200" && prefs.isGeoFence == "1" }
        // One geofence request is expected after loading, and more after the UpdateDashboard
        // broadcast.
        TestSupport.waitUntil { requests() == 1 }
        LocalBroadcastManager.getInstance(home).sendBroadcast(Intent("UpdateDashboard"))
        TestSupport.waitUntil { requests() > 1 }
        // The dashboard also sends device details, which show up as os_version in user 3's record.
        TestSupport.waitUntil { standIn("getUserDetail", "id=3").contains("\"os_version\"") }
    }

    @Test
    fun liveLocationServiceSendsEachFixAndLiveTrackShowsTheLatest() = TestSupport.backend().use {
        TestSupport.session("user", "3")
        val service = Robolectric.buildService(ForegroundLocationService::class.java).create().get()
        // The service must post its foreground notification on create.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        fix(12.5, 77.25)
        TestSupport.settle()
        // After settling, the fix is stored as previousLat "12.5" and then sent to the backend.
        assertEquals("12.5", prefs.previousLat)
        TestSupport.waitUntil { standIn("getCurrentLocation", "user_id=3").contains("12.5") }

        TestSupport.session("employee", "1")
        // An intent with the geofencing_notification action opens live tracking of user 3, and the
        // screen title must be the user_name extra.
        val push = Intent(app, CurrentLocationActivity::class.java).setAction("geofencing_notification")
            .putExtra("user_id", "3").putExtra("user_name", "Ravi Kumar")
        assertEquals("Ravi Kumar", shows(CurrentLocationActivity::class.java, push) { "12.5, 77.25" in it }.title)
    }

    @Test
    fun alarmsSendTheLastLocationAndTheOnlinePing(): Unit = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        val offline = Intent(app, OfflineEmployeesActivity::class.java)
        // Meena Iyer starts out listed as offline.
        shows(OfflineEmployeesActivity::class.java, offline) { it.startsWith("Meena Iyer") }

        TestSupport.session("user", "4")
        // The upload receiver sends this stored location (13.25, 77.5), and after the ping admin
        // 1's offline query returns No record found.
        prefs.setPreviousLocation(13.25, 77.5)
        UploadLocationReceiver().onReceive(app, Intent())
        PingAlarmReceiver().onReceive(app, Intent())
        TestSupport.waitUntil { standIn("getCurrentLocation", "user_id=4").contains("13.25") }
        TestSupport.waitUntil { standIn("getOfflineEmployees", "admin_id=1").contains("No record found") }
        TestSupport.session("employee", "1")
        shows(OfflineEmployeesActivity::class.java, offline) { it == "No employee is offline" }
    }

    @Test
    fun geofenceTransitionsAreReportedAndMarkAttendance() = TestSupport.backend().use {
        TestSupport.session("user", "4")
        // Runs the service's intent handling with only the transition extra set.
        fun <T : IntentService> transition(service: Class<T>, type: Int) = Robolectric.buildIntentService(service,
            Intent().putExtra("com.google.android.location.intent.extra.transition", type)).handleIntent()
        val automark = AutomarkAtndncTransitionsIntentService::class.java
        transition(automark, Geofence.GEOFENCE_TRANSITION_ENTER)
        val id = prefs.attendanceId
        assertTrue(prefs.checkin && !prefs.checkOut)
        // A second enter while checked in must keep the same attendanceId.
        transition(automark, Geofence.GEOFENCE_TRANSITION_ENTER)
        assertEquals(id, prefs.attendanceId)
        transition(automark, Geofence.GEOFENCE_TRANSITION_EXIT)
        assertTrue(prefs.checkOut)
        assertTrue(standIn("getAttendance", "user_id=4").contains("\"check_out\""))

        // The other transitions service reports an exit as geofence_status in the user's details.
        transition(GeofenceTransitionsIntentService::class.java, Geofence.GEOFENCE_TRANSITION_EXIT)
        assertTrue(standIn("getUserDetail", "id=4").contains("\"geofence_status\":\"exit\""))
    }
}

/** Posts a form straight to the stand-in and answers its JSON, to see what the app stored there. */
internal fun standIn(name: String, form: String): String {
    // Writing the form with doOutput set makes this a POST; reading inputStream returns the reply
    // body, and it throws on an error status.
    val connection = URL("http://127.0.0.1:8089/api/$name").openConnection() as HttpURLConnection
    connection.doOutput = true
    connection.outputStream.use { it.write(form.toByteArray()) }
    return connection.inputStream.reader().readText()
}
