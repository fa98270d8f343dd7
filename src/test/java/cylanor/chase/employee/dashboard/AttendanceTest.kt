package cylanor.chase.employee.dashboard

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import org.robolectric.RuntimeEnvironment
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.GetAttendanceActivity
import cylanor.chase.employee.activities.HomeNewActivity
import cylanor.chase.employee.activities.MarkAttendanceActivity
import cylanor.chase.employee.admin.EmployeeAttendanceActivity
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AttendanceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceUtils.getInstance()

    private fun mark(from: Intent): MarkAttendanceActivity {
        val a = Robolectric.buildActivity(MarkAttendanceActivity::class.java, from).setup().get()
        a.findViewById<Button>(R.id.btnAdd).also { assertEquals(if (prefs.checkin && !prefs.checkOut) "Check Out" else "Check In", it.text) }.performClick()
        TestSupport.waitUntil { a.isFinishing || a.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        return a
    }

    @Test
    fun employeeChecksInAndOutWithTimeAndLocation() = TestSupport.backend().use {
        TestSupport.session("user", "4")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.5; longitude = 77.25; time = System.currentTimeMillis() })
        val home = Robolectric.buildActivity(HomeNewActivity::class.java).setup().get()
        home.findViewById<View>(R.id.linearAttendance).performClick()
        assertTrue(mark(shadowOf(home).nextStartedActivity).isFinishing)
        assertTrue(prefs.checkin && !prefs.checkOut && prefs.time > 0)
        val record = standIn("getAttendance", "user_id=4")
        assertTrue(record, record.contains("\"id\":\"${prefs.attendanceId}\"") && record.contains("\"lat\":\"12.5\""))

        GetAttendanceActivity.start(home, M.todayDate())
        val own = Robolectric.buildActivity(GetAttendanceActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        TestSupport.waitUntil { TestSupport.texts(own).any { it.startsWith(M.todayDate()) && it.endsWith("Out: -") } }

        assertTrue(mark(Intent(app, MarkAttendanceActivity::class.java)).isFinishing)
        assertTrue(prefs.checkOut && prefs.outTime >= prefs.time)
        TestSupport.session("employee", "1")
        EmployeeAttendanceActivity.start(home, "4")
        val admin = Robolectric.buildActivity(EmployeeAttendanceActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        TestSupport.waitUntil { TestSupport.texts(admin).any { it.startsWith(M.todayDate()) && !it.endsWith("Out: -") } }
    }

    @Test
    fun refusedCheckOutKeepsTheEmployeeCheckedIn() = TestSupport.backend().use {
        TestSupport.session("user", "3")
        prefs.checkin = true
        prefs.attendanceId = "99"
        val a = mark(Intent(app, MarkAttendanceActivity::class.java))
        assertFalse(a.isFinishing)
        assertTrue("No record found" in TestSupport.texts(a))
        assertFalse(prefs.checkOut)
    }
}

/** Posts a form straight to the stand-in and answers its JSON, to see what the app stored there. */
internal fun standIn(name: String, form: String): String {
    val connection = URL("http://127.0.0.1:8089/api/$name").openConnection() as HttpURLConnection
    connection.doOutput = true
    connection.outputStream.use { it.write(form.toByteArray()) }
    return connection.inputStream.reader().readText()
}
