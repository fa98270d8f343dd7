/*
 * Robolectric tests of login for each role against a local backend, paid or not. A good login
 * stores the session fields and opens that role's start screen, a refused one shows its message
 * and stores nothing, and an empty field is caught before anything is sent. Logins are reached
 * through the role picker so the user type extra is set, except for the sub-admin-only entry,
 * LoginActivity.start. PreferenceUtils is a shared singleton that is cleared before each test.
 */
package cylanor.chase.employee.launch

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport.backend
import cylanor.chase.employee.TestSupport.settle
import cylanor.chase.employee.TestSupport.texts
import cylanor.chase.employee.TestSupport.waitUntil
import cylanor.chase.employee.activities.HomeNewActivity
import cylanor.chase.employee.activities.SelectUserActivity
import cylanor.chase.employee.admin.DynamicAdminDashboardActivity
import cylanor.chase.employee.admin.LoginActivity
import cylanor.chase.employee.subadmin.activities.SubAdminSelectActivity
import cylanor.chase.employee.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val prefs = PreferenceUtils.getInstance()

    /**
     * Every test starts with no stored session, which the refusal test's sessionExists checks
     * depend on.
     */
    @Before
    fun clear() = prefs.clear()

    /** The login that the role picker opens for the button [role]. */
    private fun loginOf(role: String): Activity {
        val picker = Robolectric.buildActivity(SelectUserActivity::class.java).setup().get()
        picker.tap(role)
        // The login is built from the intent the picker started, so it carries that role's user
        // type.
        return Robolectric.buildActivity(LoginActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
    }

    private fun Activity.submit(user: String, pass: String) {
        findViewById<EditText>(R.id.username).setText(user)
        findViewById<EditText>(R.id.password).setText(pass)
        findViewById<View>(R.id.btnLogin).performClick()
    }

    /** Waits for the screen the login opens and answers it. */
    private fun Activity.opened(): String {
        // Waits for any started activity; the login must have finished itself, and next() pops the
        // started class name.
        waitUntil { shadowOf(this).peekNextStartedActivity() != null }
        assertTrue(isFinishing)
        return next()!!
    }

    /**
     * Waits for [message], then lets its snackbar run out as it would on a phone. The next screen's
     * snackbar then shows at once: one that waits behind a showing one is held only weakly and can
     * be collected before it shows.
     */
    private fun Activity.shows(message: String) {
        waitUntil { message in texts(this) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun paidEmployeeLogsInAndOpensHome() = backend(paid = true).use {
        val login = loginOf("Employee")
        login.submit("ravi", "ravi123")
        assertEquals(HomeNewActivity::class.java.name, login.opened())
        // A paid employee login also stores the custom employee id setting and its value alongside
        // the credentials.
        assertEquals(listOf("user", "3", "ravi", "ravi123", true, "EMP-003"),
            listOf(prefs.userType, prefs.userId, prefs.username, prefs.password, prefs.customEmpIdEnabled, prefs.customEmpId))
    }

    @Test
    fun unpaidAdminLogsInAndOpensDashboard() = backend().use {
        val login = loginOf("Admin")
        login.submit("admin", "admin123")
        assertEquals(DynamicAdminDashboardActivity::class.java.name, login.opened())
        assertEquals(listOf("employee", "1", "1", "admin", "admin123", "Asha Admin"),
            listOf(prefs.userType, prefs.userId, prefs.adminId, prefs.username, prefs.password, prefs.employeeName))
        val home = Robolectric.buildActivity(DynamicAdminDashboardActivity::class.java).setup().get()
        // The dashboard built afterwards is expected to list entries with ids 8, 9, 11 and 12,
        // among others.
        assertTrue(home.adp!!.list.map { it.id }.containsAll(listOf(8, 9, 11, 12)))
    }

    @Test
    fun paidSubAdminLogsInFromTheSubAdminOnlyStart() = backend(paid = true).use {
        // A bare activity, built without running its lifecycle, serves only as the context whose
        // started intent is captured.
        val splash = Robolectric.buildActivity(Activity::class.java).get()
        LoginActivity.start(splash)
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        login.submit("subadmin", "sub123")
        assertEquals(SubAdminSelectActivity::class.java.name, login.opened())
        assertEquals(listOf("sub_empoyees", "2", "1", "subadmin", "sub123", "Suresh Supervisor"),
            listOf(prefs.userType, prefs.userId, prefs.adminId, prefs.username, prefs.password, prefs.employeeName))
    }

    @Test
    fun refusalsShowTheirMessageAndStoreNothing() = backend().use {
        val expired = "Subscription expired. Please contact your Admin."
        val wrong = "Invalid username or password"
        // On the unpaid backend, ravi and subadmin get the expiry message, and an unknown user
        // gets the invalid-credentials message in every role.
        for ((role, user, message) in listOf(Triple("Employee", "ravi", expired), Triple("Sub-admin", "subadmin", expired),
                Triple("Employee", "nobody", wrong), Triple("Admin", "nobody", wrong), Triple("Sub-admin", "nobody", wrong))) {
            val login = loginOf(role)
            // ravi gets ravi123; everyone else gets sub123, which is subadmin's password.
            login.submit(user, if (user == "ravi") "ravi123" else "sub123")
            login.shows(message)
            assertNull(shadowOf(login).peekNextStartedActivity())
            assertFalse(role, prefs.sessionExists())
        }
    }

    @Test
    fun emptyFieldShowsItsSnackbarAndSendsNothing() {
        for (role in listOf("Employee", "Admin", "Sub-admin")) {
            // No backend is running in this test, so both messages must come from checks made
            // before sending.
            loginOf(role).apply { submit("", "secret") }.shows("Enter Username")
            loginOf(role).apply { submit("ravi", "") }.shows("Enter Password")
        }
        // Once the looper has settled, no dialog may have been created at any point.
        settle()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
