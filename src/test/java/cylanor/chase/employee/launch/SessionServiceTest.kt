/*
 * Tests the session refresh service, which keeps or ends the stored session depending on the user
 * type and on what the server answers. Each test seeds the preferences through the local session
 * helper and runs the service's handler once. It then polls until the preferences change. Outcomes
 * are read from three places: the stored fields, the last toast, and whether the login-selection
 * screen was the next activity started.
 */
package cylanor.chase.employee.launch

import com.sun.net.httpserver.HttpServer
import cylanor.chase.employee.App
import cylanor.chase.employee.TestSupport.backend
import cylanor.chase.employee.TestSupport.lastToast
import cylanor.chase.employee.TestSupport.session
import cylanor.chase.employee.TestSupport.waitUntil
import cylanor.chase.employee.activities.SelectUserActivity
import cylanor.chase.employee.services.SessionService
import cylanor.chase.employee.utils.EventBus
import cylanor.chase.employee.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class SessionServiceTest {
    /**
     * The same preferences instance the service reads, so what the helpers write here is exactly
     * what the refresh sees.
     */
    private val prefs = PreferenceUtils.getInstance()
    /**
     * Toast shared by the first two tests, so the kept and the logged-out outcomes are both
     * checked against one message.
     */
    private val expired = "Subscription expired. Please contact your Admin."

    /**
     * The refresh logs in again with the stored username and password, so these are written after
     * the id and type that TestSupport.session sets.
     */
    private fun session(userType: String, userId: String, username: String, password: String) {
        session(userType, userId)
        prefs.username = username
        prefs.password = password
    }

    /**
     * Creates the IntentService and calls handleIntent directly instead of going through
     * startService; the tests still poll for results with waitUntil.
     */
    private fun refresh() = Robolectric.buildIntentService(SessionService::class.java).create().handleIntent()

    /**
     * nextStartedActivity takes the entry off Robolectric's queue, so each call answers about one
     * started activity only and yields null when none is left.
     */
    private fun loginFlowOpened() = shadowOf(App.instance).nextStartedActivity?.component?.className == SelectUserActivity::class.java.name

    @Test
    fun unpaidAdminSessionIsRefreshedAndKept() = backend().use {
        session("employee", "1", "admin", "admin123")
        refresh()
        // The profile name from the backend appearing in the preferences marks the refresh as
        // finished.
        waitUntil { prefs.employeeName == "Asha Admin" }
        // Type and id are unchanged and the mobile number has been filled in, so the admin session
        // was rewritten rather than cleared.
        assertEquals(listOf("employee", "1", "9800000001"), listOf(prefs.userType, prefs.userId, prefs.mobile))
        assertEquals(expired, lastToast())
        // No activity was started, so the admin is warned but stays signed in.
        assertNull(shadowOf(App.instance).nextStartedActivity)
    }

    @Test
    fun unpaidEmployeeAndSubAdminAreLoggedOut() = backend().use {
        // Each four-item list is destructured through List's component1 to component4, in the
        // order type, id, username, password.
        for ((userType, id, user, pass) in listOf(listOf("user", "3", "ravi", "ravi123"), listOf("sub_empoyees", "2", "subadmin", "sub123"))) {
            session(userType, id, user, pass)
            refresh()
            waitUntil { !prefs.sessionExists() }
            assertEquals(expired, lastToast())
            // The user type is the assertion message, so a failure names which of the two cases
            // went wrong.
            assertTrue(userType, loginFlowOpened())
        }
    }

    @Test
    fun refusedLoginLogsOutAndVersionEventAndGpsStatusAreSent() {
        // Synchronized because the HttpServer handler runs on the server's threads while the test
        // thread reads the list.
        val posts = Collections.synchronizedList(ArrayList<String>())
        // Binds the loopback port that the other tests' backend is queried on, so the service's
        // requests reach this stub; a backlog of 0 leaves the queue length to the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0)
        // Every request is recorded as path, a question mark, then its form body, and every
        // request gets the same refusal with a mismatched version.
        server.createContext("/") { ex ->
            posts.add(ex.requestURI.path + "?" + String(ex.requestBody.readBytes()))
            val body = """{"success":"0","message":"Invalid","version":{"isVersionMatch":false}}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // Subscribed before the refresh so the version event cannot be emitted unseen.
        val versions = EventBus.instance.checkUpdateObserver.test()
        try {
            session("user", "3", "ravi", "changed")
            refresh()
            // Exactly one version event and two posts are expected before the checks below run.
            waitUntil { versions.valueCount() == 1 && posts.size == 2 }
        } finally {
            server.stop(0)
            versions.dispose()
        }
        assertEquals("Session expired, Please login again.", lastToast())
        assertTrue(loginFlowOpened() && !prefs.sessionExists())
        // The GPS status post carries the session's user id; its status value is left unchecked.
        assertTrue(posts.toString(), posts.any { it.startsWith("/api/updateGPSStatus?user_id=3&status=") })
    }
}
