/*
 * Robolectric tests of what the app opens at launch. The splash routes a new user to the intro and
 * anyone else to the stored role's screen, or to the role picker when nothing is stored. The intro
 * leads on when it is skipped or finished, and the role picker opens the login with the matching
 * user type. The helpers find views by exact text, tap them and pop the next started activity.
 */
package cylanor.chase.employee.launch

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cylanor.chase.employee.AppIntroActivity
import cylanor.chase.employee.SplashActivity
import cylanor.chase.employee.TestSupport.session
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Depth-first search for the first TextView whose whole text equals text; gives null when none
 * matches.
 */
fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

/**
 * Throws through !! when no view with that text is showing.
 */
fun Activity.tap(text: String) = window.decorView.withText(text)!!.performClick()

/**
 * Takes and removes the next started activity's class name, so consecutive calls see later starts.
 */
fun Activity.next(): String? = shadowOf(this).nextStartedActivity?.component?.className

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /**
     * Clears the preference store held in PreferenceUtils's private sharedPreferencesFCM field;
     * after this the splash opens the intro, as the first test expects.
     */
    private fun markNewUser() = (PreferenceUtils::class.java.getDeclaredField("sharedPreferencesFCM")
        .apply { isAccessible = true }.get(PreferenceUtils.getInstance()) as SharedPreferences).edit().clear().commit()

    /** Starts the splash as the launcher does, waits its second and answers where it went. */
    private fun launch(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Nothing may start before the looper is advanced; one second of looper time is expected
        // to be enough for the splash to move on and finish.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun newUserSeesIntroAndSkipLeadsToRolePicker() {
        PreferenceUtils.getInstance().clear()
        markNewUser()
        val intro = launch()
        assertEquals(AppIntroActivity::class.java.name, intro.component!!.className)
        val activity = Robolectric.buildActivity(AppIntroActivity::class.java, intro).setup().get()
        activity.tap("SKIP")
        assertFalse(PreferenceUtils.getInstance().isNewUser)
        assertEquals(SelectUserActivity::class.java.name, activity.next())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedRoleOrRolePickerIsOpenedBySplashAndIntro() {
        val routes = listOf("employee" to DynamicAdminDashboardActivity::class.java,
            "sub_empoyees" to SubAdminSelectActivity::class.java, "user" to HomeNewActivity::class.java)
        for ((userType, screen) in routes) {
            session(userType, "3")
            // The user type is the assertion message, so a failure names the role that was routed
            // wrongly.
            assertEquals(userType, screen.name, launch().component!!.className)
        }
        PreferenceUtils.getInstance().clear()
        assertEquals(SelectUserActivity::class.java.name, launch().component!!.className)

        session("sub_empoyees", "2")
        markNewUser()
        val intro = Robolectric.buildActivity(AppIntroActivity::class.java, launch()).setup().get()
        // The test expects DONE to be showing after four NEXT taps.
        repeat(4) { intro.tap("NEXT") }
        intro.tap("DONE")
        assertFalse(PreferenceUtils.getInstance().isNewUser)
        assertEquals(SubAdminSelectActivity::class.java.name, intro.next())
    }

    @Test
    fun rolePickerOpensEachRolesLogin() {
        val picker = Robolectric.buildActivity(SelectUserActivity::class.java).setup().get()
        for ((button, userType) in listOf("Employee" to "user", "Admin" to "employee", "Sub-admin" to "sub_empoyees")) {
            picker.tap(button)
            // Popping the started intent keeps each button's intent apart from the previous one.
            val login = shadowOf(picker).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, login.component!!.className)
            assertEquals(userType, login.getStringExtra(LoginActivity.USER_TYPE))
        }
    }
}
