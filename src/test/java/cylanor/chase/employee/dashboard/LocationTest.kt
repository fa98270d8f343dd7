package cylanor.chase.employee.dashboard

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.location.Geofence
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.CurrentLocationActivity
import cylanor.chase.employee.activities.HomeNewActivity
import cylanor.chase.employee.activities.OfflineEmployeesActivity
import cylanor.chase.employee.location.ForegroundLocationService
import cylanor.chase.employee.services.AutomarkAtndncTransitionsIntentService
import cylanor.chase.employee.services.GeofenceTransitionsIntentService
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.worker.PingAlarmReceiver
import cylanor.chase.employee.worker.UploadLocationReceiver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceUtils.getInstance()

    /** Geofence requests made; Play services is absent here, so they are never answered. */
    private fun requests() = ShadowLog.getLogsForTag("HomeNewActivity").count { it.msg == "createGeofenceRequest" }

    @Test
    fun dashboardStoresGeofencesAsksToRegisterThemAndStartsLiveLocation() = TestSupport.backend().use {
        standIn("checkOut", "id=1&time=10:00:00")
        TestSupport.session("user", "3")
        prefs.setGeofenceLat(null)
        prefs.setLiveLocationStatus("1")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        val home = Robolectric.buildActivity(HomeNewActivity::class.java).setup().get()
        assertEquals(ForegroundLocationService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertEquals(listOf(300000L, 300000L), shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { it.interval })
        TestSupport.waitUntil { prefs.latOfGeofencing == "12.9716" && prefs.isGeoFence == "1" }
        assertEquals(listOf("77.5946", "200"), listOf(prefs.lonOfGeofencing, prefs.radiusOfGeofence))
        TestSupport.waitUntil { requests() == 1 }
        // The employee's own fence is registered on the next refresh, from the values stored above.
        LocalBroadcastManager.getInstance(home).sendBroadcast(Intent("UpdateDashboard"))
        TestSupport.waitUntil { requests() > 1 }
        TestSupport.waitUntil { standIn("getUserDetail", "id=3").contains("\"os_version\"") }
    }

    @Test
    fun liveLocationServiceSendsEachFixAndLiveTrackShowsTheLatest() = TestSupport.backend().use {
        TestSupport.session("user", "3")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val service = Robolectric.buildService(ForegroundLocationService::class.java).create().get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.5; longitude = 77.25; time = System.currentTimeMillis() })
        TestSupport.settle()
        assertEquals("12.5", prefs.previousLat)
        TestSupport.waitUntil { standIn("getCurrentLocation", "user_id=3").contains("12.5") }

        TestSupport.session("employee", "1")
        val intent = Intent(app, CurrentLocationActivity::class.java).setAction("geofencing_notification")
            .putExtra("user_id", "3").putExtra("user_name", "Ravi Kumar")
        val track = Robolectric.buildActivity(CurrentLocationActivity::class.java, intent).setup().get()
        assertEquals("Ravi Kumar", track.title)
        TestSupport.waitUntil { TestSupport.texts(track).any { "12.5, 77.25" in it } }
    }

    @Test
    fun alarmsSendTheLastLocationAndThePingThatTakesAnEmployeeOffTheOfflineList() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        val before = Robolectric.buildActivity(OfflineEmployeesActivity::class.java).setup().get()
        TestSupport.waitUntil { TestSupport.texts(before).any { it.startsWith("Meena Iyer") } }

        TestSupport.session("user", "4")
        prefs.setPreviousLocation(13.25, 77.5)
        UploadLocationReceiver().onReceive(app, Intent())
        PingAlarmReceiver().onReceive(app, Intent())
        TestSupport.waitUntil { standIn("getCurrentLocation", "user_id=4").contains("13.25") }
        TestSupport.waitUntil { standIn("getOfflineEmployees", "admin_id=1").contains("No record found") }
        TestSupport.session("employee", "1")
        val after = Robolectric.buildActivity(OfflineEmployeesActivity::class.java).setup().get()
        TestSupport.waitUntil { "No employee is offline" in TestSupport.texts(after) }
    }

    @Test
    fun geofenceTransitionsAreReportedAndMarkAttendance() = TestSupport.backend().use {
        TestSupport.session("user", "4")
        fun <T : android.app.IntentService> transition(service: Class<T>, type: Int) = Robolectric.buildIntentService(service,
            Intent().putExtra("com.google.android.location.intent.extra.transition", type)).handleIntent()
        transition(AutomarkAtndncTransitionsIntentService::class.java, Geofence.GEOFENCE_TRANSITION_ENTER)
        val id = prefs.attendanceId
        assertTrue(prefs.checkin && !prefs.checkOut)
        transition(AutomarkAtndncTransitionsIntentService::class.java, Geofence.GEOFENCE_TRANSITION_ENTER)
        assertEquals(id, prefs.attendanceId)
        transition(AutomarkAtndncTransitionsIntentService::class.java, Geofence.GEOFENCE_TRANSITION_EXIT)
        assertTrue(prefs.checkOut)
        assertTrue(standIn("getAttendance", "user_id=4").contains("\"check_out\""))

        transition(GeofenceTransitionsIntentService::class.java, Geofence.GEOFENCE_TRANSITION_EXIT)
        assertTrue(standIn("getUserDetail", "id=4").contains("\"geofence_status\":\"exit\""))
    }
}
