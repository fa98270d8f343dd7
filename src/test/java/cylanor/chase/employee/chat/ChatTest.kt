/*
 * Checks the chat screens against the local backend: an employee messaging their sub-admin with
 * text and a file, an admin conversation that reloads on a timer and on push, the inbox and
 * contact lists, and the support thread seen from both sides. Each test stores a session, starts a
 * screen from a bare host activity, and follows the intent the app started. That way each screen
 * receives its extras as it would on a device. waitUntil and settle run the main looper while
 * background requests finish.
 */
package cylanor.chase.employee.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.App
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport.backend
import cylanor.chase.employee.TestSupport.lastToast
import cylanor.chase.employee.TestSupport.session
import cylanor.chase.employee.TestSupport.settle
import cylanor.chase.employee.TestSupport.waitUntil
import cylanor.chase.employee.activities.SupportChatUsersActivity
import cylanor.chase.employee.admin.SupportChatActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.mychat.activity.ChatWithActivity
import cylanor.chase.employee.mychat.activity.ChatWithListActivity
import cylanor.chase.employee.mychat.activity.ContactActivity
import cylanor.chase.employee.mychat.adpaters.ChatAdapter
import cylanor.chase.employee.utils.EventBus
import cylanor.chase.employee.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A plain activity used only as the context that starts the screens. It is lazy, so it is
     * built inside a test.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Builds the activity that the app last started, as Android would. */
    private fun <A : Activity> follow(type: Class<A>): ActivityController<A> {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * The adapter's current list holds the messages that were last submitted, whether or not they
     * are laid out.
     */
    private fun messages(a: Activity) = (a.findViewById<RecyclerView>(R.id.recyclerView).adapter as ChatAdapter).currentList

    /**
     * Measures and lays out the list at 480 by 2000 so it creates its child rows. Each row must be
     * a single TextView, or the cast fails.
     */
    private fun rows(a: Activity): List<TextView> {
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 2000)
        return (0 until rv.childCount).map { rv.getChildAt(it) as TextView }
    }

    /**
     * Waits for a row containing the text, then returns the first such row.
     */
    private fun row(a: Activity, text: String): TextView {
        waitUntil { rows(a).any { text in it.text } }
        return rows(a).first { text in it.text }
    }

    private fun send(a: Activity, text: String) {
        a.findViewById<EditText>(R.id.message).setText(text)
        a.findViewById<View>(R.id.send).performClick()
    }

    @Test
    fun employeeSendsTextAndFilesToTheirSubAdmin() {
        // An employee session with id "3".
        session("user", "3")
        // Registering sub-admin "2" before opening lets a chat started with no model go to that
        // sub-admin, as the receiver id check below expects.
        App.instance.subAdmins.add(EmployeeModel("2"))
        backend().use {
            ChatWithActivity.start(host, null)
            val chat = follow(ChatWithActivity::class.java).get()
            // The seed holds one message for this pair.
            waitUntil { messages(chat).size == 1 }
            assertTrue(ChatWithActivity.ChatOpen.isChatOpen)

            // An empty message is refused with a toast and nothing is sent.
            chat.findViewById<View>(R.id.send).performClick()
            assertEquals("Enter your message.", lastToast())
            send(chat, "Leaving for Indiranagar")
            // The input is cleared as soon as send is pressed, before the server answers.
            assertEquals("", chat.findViewById<EditText>(R.id.message).text.toString())
            waitUntil { messages(chat).size == 2 }
            assertEquals("2", messages(chat)[1].receiver_id)

            chat.findViewById<View>(R.id.attach).performClick()
            // Attach asks for a file with ACTION_GET_CONTENT and waits for the result.
            val pick = shadowOf(chat).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            val file = File(app.filesDir, "visit-notes.txt").apply { writeText("Met the owner") }
            // Returns a local file as the picked content, which the screen then uploads and sends
            // as a message.
            shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            waitUntil { messages(chat).size == 3 }
            // The file message shows a link under the backend's uploads path on port 8089.
            assertTrue(row(chat, "visit-notes.txt").text.contains("http://127.0.0.1:8089/uploads/"))
        }
    }

    @Test
    fun conversationReloadsEvery3sAndOnPushOnlyWhileOpen() {
        // An admin session with id "1", chatting with employee "4".
        session("employee", "1")
        backend().use {
            ChatWithActivity.start(host, EmployeeModel("4", "Meena Iyer"))
            val controller = follow(ChatWithActivity::class.java)
            val chat = controller.get()
            waitUntil { messages(chat).size == 1 }
            assertEquals("4", ChatWithActivity.ChatOpen.chatId)
            // Posts a message for ids 4 and 1 straight through the API and blocks until it
            // returns. It is then stored before the screen reloads.
            val reply = { text: String -> APIService.employeeApi.sendMessage("4", "1", text, "user").blockingFirst() }

            reply("Sent it by mail")
            // A push signal on the event bus makes the open chat reload at once.
            EventBus.instance.messageReceiveObserver.onNext("")
            waitUntil { messages(chat).size == 2 }
            reply("Call me when free")
            // Advancing the main looper by 3 s fires the timed reload, which picks up the second
            // reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            waitUntil { messages(chat).size == 3 }

            // Destroying the screen clears the open flag and stops the reloads.
            controller.pause().stop().destroy()
            assertFalse(ChatWithActivity.ChatOpen.isChatOpen)
            reply("Are you there?")
            // Six more seconds would cover two timed reloads, yet the count must stay at 3.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            settle(500)
            assertEquals(3, messages(chat).size)
        }
    }

    @Test
    fun inboxListsConversationsAndContactsStartNewOnes() {
        session("employee", "1")
        backend().use {
            ChatWithActivity.start(host, EmployeeModel("4", "Meena Iyer"))
            val chat = follow(ChatWithActivity::class.java).get()
            // The first menu item opens the conversation list.
            shadowOf(chat).clickMenuItem(Menu.FIRST)
            val inbox = follow(ChatWithListActivity::class.java).get()
            row(inbox, "Meena Iyer").performClick()
            // A conversation row opens the chat with that person, passed as the "employeeModel"
            // extra.
            assertEquals("4", shadowOf(app).nextStartedActivity.getParcelableExtra<EmployeeModel>("employeeModel")!!.id)
            assertEquals(View.GONE, inbox.findViewById<View>(R.id.empty).visibility)

            // The fab opens the contact list, and picking a contact starts a chat with that
            // contact.
            inbox.findViewById<View>(R.id.fab).performClick()
            val contacts = follow(ContactActivity::class.java).get()
            row(contacts, "Suresh Supervisor").performClick()
            assertEquals("2", shadowOf(app).nextStartedActivity.getParcelableExtra<EmployeeModel>("employeeModel")!!.id)

            // Admin "5" has no conversations in the seed.
            session("employee", "5")
            ChatWithListActivity.start(host)
            val empty = follow(ChatWithListActivity::class.java).get()
            // A settle replaces a wait here, because an empty list gives nothing to wait for.
            settle()
            assertEquals("No conversations yet", (empty.findViewById<TextView>(R.id.empty)).text)
            assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.empty).visibility)
        }
    }

    @Test
    fun supportAnswersWritersAndWritersKeepTheirThread() {
        session("employee", "1")
        // The super-admin flag is stored before the support users screen opens.
        PreferenceUtils.getInstance().setSuperAdmin("1")
        backend().use {
            SupportChatUsersActivity.start(host)
            val users = follow(SupportChatUsersActivity::class.java).get()
            // Opens the support thread of one writer from the users list.
            row(users, "Lakeview Traders").performClick()
            val support = follow(SupportChatActivity::class.java).get()
            // Waits until the writer's question is shown.
            row(support, "How do I add a branch?")
            support.findViewById<View>(R.id.send).performClick()
            assertEquals("Enter your message.", lastToast())
            send(support, "Use Add Branch on the summary dashboard.")
            // Support's own replies are shown with a "Support: " prefix.
            row(support, "Support: Use Add Branch")

            // The same support screen is then opened as employee "3", with no extras.
            session("user", "3")
            val writer = Robolectric.buildActivity(SupportChatActivity::class.java, Intent(app, SupportChatActivity::class.java)).setup().get()
            send(writer, "Cannot mark attendance")
            // The writer's message is shown with the writer's name as its prefix.
            row(writer, "Ravi Kumar: Cannot mark attendance")
            // Sending from the writer's side stores the writer's email in supportChatEmail.
            assertEquals("ravi@example.com", PreferenceUtils.getInstance().supportChatEmail)
        }
    }
}
