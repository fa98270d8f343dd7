/*
 * Tests how the push handler turns data messages into notifications for each session type. Each
 * push calls onMessageReceived on a freshly created service and reads the posted notifications
 * back from the shadow NotificationManager. The push helper clears earlier notifications, checks
 * the channel, title and text of each one, and returns the intents their taps would fire; opens
 * and silent build on it. Further tests follow the chat-open flags, the new-token path into the
 * session service, and what the home screen does with resignation and termination taps.
 */
package cylanor.chase.employee.push

import android.app.NotificationManager
import android.app.Notification
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.*
import cylanor.chase.employee.admin.NoticeBoardActivity
import cylanor.chase.employee.admin.ResignationListActivity
import cylanor.chase.employee.admin.SupportChatActivity
import cylanor.chase.employee.fcm.FCMMessageService
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.mychat.activity.ChatWithActivity
import cylanor.chase.employee.services.SessionService
import cylanor.chase.employee.utils.EventBus
import cylanor.chase.employee.utils.PreferenceUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Platform NotificationManager, read through its Robolectric shadow.
     */
    private val nm = app.getSystemService(NotificationManager::class.java)

    /** Delivers a push as the host does; answers the taps (content intents) of what it posted. */
    private fun push(type: String?, userId: String = "3"): List<Intent> {
        // Without this, notifications from earlier pushes would show up in the returned list and
        // break the single() checks.
        nm.cancelAll()
        val data = Bundle().apply {
            // A null type leaves the key out entirely, which covers messages that carry no type.
            type?.let { putString("type", it) }
            putString("body", "Body $type"); putString("user_id", userId); putString("user_name", "Ravi")
        }
        // The RemoteMessage is built straight from the bundle, so the data map is exactly the keys
        // put above.
        Robolectric.buildService(FCMMessageService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        return shadowOf(nm).allNotifications.map { n ->
            assertNotNull(nm.getNotificationChannel(n.channelId))
            assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE))
            assertEquals("Body $type", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            // savedIntent is the intent the PendingIntent would launch when the notification is
            // tapped.
            shadowOf(n.contentIntent).savedIntent
        }
    }

    private fun opens(type: String, cls: Class<*>, action: String?, vararg extras: Pair<String, String?>) {
        // single() requires exactly one notification, and the push type labels each assertion.
        val i = push(type).single()
        assertEquals(type, cls.name, i.component!!.className)
        assertEquals(type, action, i.action)
        // A null expected value asserts that the extra is absent.
        extras.forEach { (k, v) -> assertEquals("$type $k", v, i.getStringExtra(k)) }
    }

    /**
     * "$it" turns a null type into the label "null"; each type must post nothing.
     */
    private fun silent(vararg types: String?) = types.forEach { assertEquals("$it", 0, push(it).size) }

    @Test
    fun adminTypesOpenTheirScreensForAdminsAndSubAdmins() {
        // The "employee" type is the admin session here.
        TestSupport.session("employee", "1")
        opens("add_allowance", AllowanceMainActivity::class.java, "notification", "id" to "3")
        opens("Add_Leave", GetLeavesActivity::class.java, "notification_leave", "id" to "3")
        opens("services", ServiceListActivity::class.java, "admin_added_service", "user_id" to "3")
        opens("quotation", QuotationListActivity::class.java, "enquiry", "id" to "3")
        opens("geofencing", CurrentLocationActivity::class.java, "geofencing_notification", "user_id" to "3", "user_name" to "Ravi")
        opens("route_plan", RoutePlanListActivity::class.java, "route_plan", "user_id" to "3")
        // A null action asserts that the tap intent carries no action at all.
        opens("mobile_status", OfflineEmployeesActivity::class.java, null)
        opens("resignation", ResignationListActivity::class.java, "resignation")
        opens("support_message", SupportChatActivity::class.java, null)
        // Employee-only types, an unknown type and a missing type all post nothing for an admin.
        silent("update_leave_status", "update_allowance_status", "add_notice_board", "assign_geofencing",
            "update_route_status", "termination", "task", "no_such_type", null)

        // The sub-admin session gets the leave notification, keyed here in lower case, but not the
        // quotation or geofencing ones the admin gets.
        TestSupport.session("sub_empoyees", "2")
        opens("add_leave", GetLeavesActivity::class.java, "notification_leave", "id" to "3")
        silent("quotation", "geofencing", "task")
    }

    @Test
    fun employeeTypesOpenTheirScreensAndNoticeBlinks() {
        TestSupport.session("user", "3")
        // Subscribed before the push so the blink event is captured.
        val blink = EventBus.instance.notifyToBlinkAfterNotification.test()
        opens("add_notice_board", NoticeBoardActivity::class.java, null)
        assertTrue(PreferenceUtils.getInstance().notifyAndBlink)
        blink.assertValue(true)
        opens("services", ServiceListActivity::class.java, "admin_added_service", "user_id" to "3")
        opens("update_leave_status", GetLeavesActivity::class.java, null)
        opens("update_allowance_status", AllowanceMainActivity::class.java, null)
        opens("assign_geofencing", AddGeofencingActivity::class.java, "assignGeofencing", "id" to "3")
        opens("support_message", SupportChatActivity::class.java, null)
        // Route status and task open the signed-in employee's own lists, whatever user_id says.
        assertEquals("3", push("update_route_status", "9").single().apply { assertEquals("route_plan", action) }.getStringExtra("user_id"))
        assertEquals("3", push("task", "9").single().apply { assertEquals("task", action) }.getStringExtra("user_id"))
        // An empty type posts nothing, just as a missing one does.
        silent("add_allowance", "add_leave", "quotation", "geofencing", "route_plan", "mobile_status", "", null)
    }

    @Test
    fun chatMessageNotifiesUnlessItsChatIsOpen() {
        // Counts the reload events sent to an open chat.
        val reload = EventBus.instance.messageReceiveObserver.test()
        val chatBlink = EventBus.instance.notifyToBlinkAfterChatNotification.test()
        try {
            TestSupport.session("user", "3")
            // With the chat closed, a message posts a notification whose tap opens the chat
            // screen.
            ChatWithActivity.ChatOpen.isChatOpen = false
            assertEquals(ChatWithActivity::class.java.name, push("message").single().component!!.className)
            ChatWithActivity.ChatOpen.isChatOpen = true
            // With the chat open, no notification is posted. The blink flag is still set, so the
            // blink stream has seen both pushes (2) but only this one reload (1).
            silent("message")
            assertTrue(PreferenceUtils.getInstance().notifyAndBlinkChat)
            chatBlink.assertValueCount(2)
            reload.assertValueCount(1)

            // For the admin, a message from the user whose chat id is open is not posted and
            // reloads the chat, taking the reload count to 2.
            TestSupport.session("employee", "1")
            ChatWithActivity.ChatOpen.chatId = "3"
            silent("message")
            reload.assertValueCount(2)
            // The tap intent is taken before the next push, because push cancels all
            // notifications; the intent carries the sender as an EmployeeModel extra.
            val tap = push("message", "4").single()
            // A message from a third id is pushed too, and it does not reload the chat either.
            push("message", "2")
            assertEquals("4", tap.getParcelableExtra<EmployeeModel>("employeeModel")!!.id)
            reload.assertValueCount(2)
            assertFalse(PreferenceUtils.getInstance().notifyAndBlinkChat)
        } finally {
            // The chat flags are static, so they are reset here or they would leak into other
            // tests.
            ChatWithActivity.ChatOpen.isChatOpen = false
            ChatWithActivity.ChatOpen.chatId = null
        }
    }

    @Test
    fun statusRunsTheSessionLoginWithTheNewToken() = TestSupport.backend().use {
        TestSupport.session("user", "3")
        PreferenceUtils.getInstance().username = "ravi"
        PreferenceUtils.getInstance().password = "ravi123"
        // Delivers a new token before the status push, so the login it triggers should carry that
        // token.
        Robolectric.buildService(FCMMessageService::class.java).create().get().onNewToken("token-42")
        // A status push posts no notification; for a user session it only starts the session
        // service.
        silent("status")
        val started = shadowOf(app).nextStartedService
        assertEquals(SessionService::class.java.name, started.component!!.className)
        // The started intent is run by hand with flags 0 and start id 1, because Robolectric only
        // records service starts.
        Robolectric.buildService(SessionService::class.java, started).create().startCommand(0, 1)
        TestSupport.waitUntil {
            // Polls the backend's user detail for id 3 until it holds the new token, which shows
            // the login sent it.
            URL("http://127.0.0.1:8089/api/getUserDetail").openConnection().run {
                doOutput = true; getOutputStream().use { it.write("id=3".toByteArray()) }
                getInputStream().reader().readText().contains("token-42")
            }
        }
        // After that login, the stored session is expected to end.
        TestSupport.waitUntil { !PreferenceUtils.getInstance().sessionExists() }

        TestSupport.session("sub_empoyees", "2")
        silent("status")
        // A sub-admin's status push also starts the service.
        assertNotNull(shadowOf(app).nextStartedService)
        TestSupport.session("employee", "1")
        silent("status")
        // An admin's status push starts nothing.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun employeeHomeOpensResignationAndEndsSessionOnTermination() {
        TestSupport.session("user", "3")
        // The home screen is created with the tap intent of a resignation push.
        val home = Robolectric.buildActivity(HomeNewActivity::class.java, push("resignation").single()).create().get()
        // Drains every activity the home screen started; generateSequence stops at the first null
        // from the consuming queue.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.toString(), ResignationActivity::class.java.name in opened)
        // Opening resignation leaves the home screen running.
        assertFalse(home.isFinishing)

        val tap = push("termination").single()
        // A termination tap clears the user id, opens login selection and finishes the home
        // screen.
        val ended = Robolectric.buildActivity(HomeNewActivity::class.java, tap).create().get()
        assertEquals("Your employment has been terminated.", TestSupport.lastToast())
        assertNull(PreferenceUtils.getInstance().userId)
        assertEquals(SelectUserActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(ended.isFinishing)
    }
}
