/*
 * Exercises the dashboard HomeNewActivity for an employee and for an admin viewing an employee,
 * and identifies tiles by the item ids of the grid adapter. employee() stores profile values and
 * hiddenModules in PreferenceUtils before building the activity, so the header and the tile list
 * come from those values. tap clicks a tile by its id, and started or opened read the activity it
 * launched. Other tests cover tile blinking after EventBus notices, the redraw on the
 * UpdateDashboard broadcast, and the dashboard finishing and restarting after the notice board or
 * chat closes. They also cover the options menu and the logout and exit confirmations.
 */
package cylanor.chase.employee.dashboard

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cylanor.chase.employee.App
import cylanor.chase.employee.FAQsActivity
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.*
import cylanor.chase.employee.admin.EmployeeAttendanceActivity
import cylanor.chase.employee.admin.NoticeBoardActivity
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.mychat.activity.ChatWithActivity
import cylanor.chase.employee.utils.EventBus
import cylanor.chase.employee.utils.PreferenceUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeNewActivityTest {
    private val prefs get() = PreferenceUtils.getInstance()

    /**
     * By default only leave is hidden; a comma-separated list hides several modules.
     */
    private fun employee(hidden: String = "leave"): HomeNewActivity {
        TestSupport.session("user", "3", name = "Ravi Kumar")
        prefs.employeeDesignation = "Sales Executive"
        prefs.setCustomEmp("1")
        prefs.customEmpId = "EMP-003"
        prefs.hiddenModules = hidden
        return Robolectric.buildActivity(HomeNewActivity::class.java).setup().get()
    }

    /**
     * Header texts in order: name, designation, id.
     */
    private fun header(a: Activity) = listOf(R.id.name, R.id.designation, R.id.id).map { a.findViewById<TextView>(it).text.toString() }

    @Test
    fun employeeDashboardShowsTheEmployeeAndOpensEachTile() = TestSupport.backend().use {
        val a = employee()
        TestSupport.settle()
        assertEquals(listOf("Ravi Kumar", "Sales Executive", "EMP-003"), header(a))
        // The employee grid has these eleven tile ids, in this order.
        assertEquals(listOf(1, 2, 7, 6, 8, 10, 15, 22, 24, 12, 9), tiles(a))
        tap(a, 1)
        assertEquals(MarkAttendanceActivity::class.java.name, opened(a))
        tap(a, 24)
        assertEquals(ChatWithActivity::class.java.name, opened(a))
        a.findViewById<View>(R.id.fab).performClick()
        assertEquals(ChatWithActivity::class.java.name, opened(a))
        a.findViewById<View>(R.id.linearTargets).performClick()
        // The targets area opens TaskListActivity for the signed-in user's id 3.
        assertEquals(TaskListActivity::class.java.name to "3", started(a).let { it.component?.className to it.getStringExtra("user_id") })
    }

    @Test
    fun tilesBlinkOnEventsAndTheBroadcastRefreshes() = TestSupport.backend().use {
        // With all of these modules hidden, only tiles 24 and 12 remain.
        val a = employee("attendance,daily_status,enquiry,target,allowance,route_plan,leave,resignation,history")
        val grid = a.findViewById<GridView>(R.id.gridView)
        // A tile counts as blinking when its view has an animation attached.
        fun blinking() = (0 until grid.childCount).map { grid.getChildAt(it).animation != null }
        TestSupport.settle()
        assertEquals(listOf(24, 12), tiles(a))
        assertEquals(listOf(false, false), blinking())
        // Setting the flag and then notifying makes only the second tile, 12, blink; the chat pair
        // below makes tile 24 blink as well.
        prefs.setNotificationBlink(true)
        EventBus.instance.notifyToBlinkAfterNotification()
        TestSupport.settle()
        assertEquals(listOf(false, true), blinking())
        prefs.setNotificationBlinkOfChat(true)
        EventBus.instance.notifyToBlinkAfterChatNotification()
        TestSupport.settle()
        assertEquals(listOf(true, true), blinking())

        // With only chat hidden, the broadcast rebuilds the grid: 24 disappears and the other
        // modules return.
        prefs.hiddenModules = "chat"
        LocalBroadcastManager.getInstance(a).sendBroadcast(Intent("UpdateDashboard"))
        TestSupport.settle()
        assertEquals(listOf(1, 2, 7, 6, 8, 10, 15, 11, 22, 12, 9), tiles(a))
    }

    @Test
    fun noticeBoardAndChatClearTheirBlinkWhenOpenedAndRedrawTheDashboardWhenClosed() = TestSupport.backend().use {
        // Registers sub admin 2 in App.instance before either screen is opened.
        App.instance.subAdmins.add(EmployeeModel("2"))
        // For each case, both blink flags are set and the tile's screen is opened from a new
        // dashboard. That screen's flag must be cleared while it is open, and the dashboard must
        // be finished once it closes.
        listOf(Triple(12, NoticeBoardActivity::class.java, "Office closed on Friday"),
            Triple(24, ChatWithActivity::class.java, "Reached the MG Road office.")).forEach { (tile, screen, text) ->
            prefs.setNotificationBlink(true)
            prefs.setNotificationBlinkOfChat(true)
            val home = employee()
            tap(home, tile)
            val open = Robolectric.buildActivity(screen, started(home)).setup()
            TestSupport.waitUntil { TestSupport.texts(open.get()).any { text in it } }
            assertFalse(home.isFinishing)
            // Tile 12 clears notifyAndBlink, and tile 24 clears notifyAndBlinkChat.
            assertFalse(if (tile == 12) prefs.notifyAndBlink else prefs.notifyAndBlinkChat)
            open.pause().stop().destroy()
            TestSupport.settle()
            assertTrue(home.isFinishing)
            // Restarted with its own intent, once.
            assertEquals(1, generateSequence { shadowOf(home).nextStartedActivity }.count { it === home.intent })
        }
    }

    @Test
    fun menuFollowsCheckInAndLogoutAndBackAskFirst() = TestSupport.backend().use {
        val a = employee()
        // A new RoboMenu on each call, so visibility reflects the current prefs.
        fun logoutShown() = RoboMenu(a).also { a.onCreateOptionsMenu(it) }.findItem(R.id.action_logout).isVisible
        // Logout shows unless the user is checked in without having checked out, and it is hidden
        // whenever canLogout is false.
        assertTrue(logoutShown())
        prefs.checkin = true
        assertFalse(logoutShown())
        prefs.checkOut = true
        assertTrue(logoutShown())
        prefs.canLogout = false
        assertFalse(logoutShown())

        a.onOptionsItemSelected(RoboMenuItem(R.id.action_faqs))
        assertEquals(FAQsActivity::class.java.name, opened(a))
        a.onOptionsItemSelected(RoboMenuItem(R.id.action_logout))
        confirm("Do you want to logout?")
        // Confirming logout clears userId and opens SelectUserActivity.
        assertNull(prefs.userId)
        assertEquals(SelectUserActivity::class.java.name, opened(a))

        // A session is stored again after logout before back is tested.
        TestSupport.session("user", "3")
        a.onBackPressed()
        confirm("Do you want to exit?")
        assertTrue(a.isFinishing)
    }

    private fun confirm(message: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Checks the latest dialog's message text, presses its positive button, then lets pending
        // work settle.
        assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestSupport.settle(100)
    }

    private fun open(model: EmployeeModel): HomeNewActivity {
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starts the dashboard through startAdmin on a plain activity, then builds it from the
        // intent that was started.
        HomeNewActivity.startAdmin(list, model, null)
        return Robolectric.buildActivity(HomeNewActivity::class.java, started(list)).setup().get()
    }

    @Test
    fun adminOpensAnEmployeesTilesAndSeesWhetherThePhoneIsOffline() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        prefs.setLiveLocationStatus("1")
        // Ravi has sub_admin_id 2, so tapping chat opens nothing and shows the assigned message;
        // his exclamation icon must end up hidden.
        val ravi = open(EmployeeModel("3", "Ravi Kumar", "Sales Executive", "EMP-003", sub_admin_id = "2"))
        TestSupport.waitUntil { ravi.findViewById<View>(R.id.signOfExclamation).visibility == View.GONE }
        tap(ravi, 24)
        assertNull(shadowOf(ravi).nextStartedActivity)
        TestSupport.waitUntil { "Employee already assigned to Sub Admin!" in TestSupport.texts(ravi) }

        val meena = open(EmployeeModel("4", "Meena Iyer", "Service Technician", "EMP-004"))
        TestSupport.settle(1000)
        // The third header field shows the user id 4.
        assertEquals(listOf("Meena Iyer", "Service Technician", "4"), header(meena))
        // The admin's view of Meena has twelve tiles, including 14 and 13.
        assertEquals(listOf(1, 2, 7, 14, 6, 8, 10, 15, 11, 24, 13, 9), tiles(meena))
        tap(meena, 1)
        assertEquals(EmployeeAttendanceActivity::class.java.name to "4", started(meena).let { it.component?.className to it.getStringExtra("user_id") })
        tap(meena, 13)
        // Tile 13 opens CurrentLocationActivity for user 4.
        assertEquals(CurrentLocationActivity::class.java.name to "4", started(meena).let { it.component?.className to it.getStringExtra("user_id") })
        val icon = meena.findViewById<View>(R.id.signOfExclamation)
        assertEquals(View.VISIBLE, icon.visibility)
        // For Meena the icon stays visible; tapping it shows a dialog that its OK button closes.
        icon.performClick()
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        popup.findViewById<View>(R.id.btnOk).performClick()
        assertFalse(popup.isShowing)
    }
}

/**
 * Each call takes the next started intent off the shadow's queue, so repeated calls return later
 * intents or null.
 */
internal fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity

private fun opened(a: Activity) = started(a).component?.className

internal fun tiles(a: Activity): List<Int> {
    val adapter = a.findViewById<GridView>(R.id.gridView).adapter
    // Tile ids in grid order, read from adapter.getItemId.
    return (0 until adapter.count).map { adapter.getItemId(it).toInt() }
}

/** Taps the tile with this id, or, for an id the grid doesn't show, sends that id as the grid does. */
internal fun tap(a: Activity, id: Int) {
    val grid = a.findViewById<GridView>(R.id.gridView)
    // For an id the grid lacks, indexOf gives -1, which is clamped to position 0 while the
    // requested id is still passed; for example, with tiles [24, 12], tap(a, 1) clicks position 0
    // with id 1.
    grid.performItemClick(grid, maxOf(0, tiles(a).indexOf(id)), id.toLong())
}
