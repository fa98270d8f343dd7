/*
 * Covers the leave list and leave form against the backend, reaching the list from push intents or
 * from GetLeavesActivity.start, and reaching the form from the add button or a row click. Employee
 * sessions check the status labels, the add button and applying for leave. An admin session
 * rejects and then approves the same leave, checking the shared LeaveVM.action between screens and
 * the stored status through api.getLeaves for user 3.
 */
package cylanor.chase.employee.claims

import android.view.View
import cylanor.chase.employee.TestSupport.views
import android.widget.Button
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport.backend
import cylanor.chase.employee.TestSupport.lastToast
import cylanor.chase.employee.TestSupport.session
import cylanor.chase.employee.TestSupport.texts
import cylanor.chase.employee.TestSupport.waitUntil
import cylanor.chase.employee.activities.GetLeavesActivity
import cylanor.chase.employee.activities.LeaveActivity
import cylanor.chase.employee.vmClasses.LeaveVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeavesTest {
    /**
     * User 3's leaves, read directly; null data becomes an empty list.
     */
    private fun leaves() = api.getLeaves("3").blockingFirst().data.orEmpty()

    @Test
    fun employeeOpensOwnLeavesFromStatusPush(): Unit = backend().use {
        session("user", "3")
        // An update_leave_status push carries no user_id, and it opens the list for the signed-in
        // user.
        val list = open(GetLeavesActivity::class.java, "Fever", push("type" to "update_leave_status"))
        val texts = views(list.window.decorView).filterIsInstance<TextView>()
        assertEquals(listOf("Pending", "Approved"), texts.filter { it.id == R.id.status }.map { it.text.toString() })
        // The rows pair up in order with the statuses above: the Pending row has no end drawable
        // (index 2 of compoundDrawables), while the Approved row has one.
        val (pending, approved) = texts.filter { it.id == R.id.text }
        assertNull(pending.compoundDrawables[2])
        assertNotNull(approved.compoundDrawables[2])
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.fab).visibility)
    }

    @Test
    fun employeeAppliesForLeave(): Unit = backend().use {
        session("user", "3")
        GetLeavesActivity.start(host(), null)
        open(GetLeavesActivity::class.java, "Fever").findViewById<View>(R.id.fab).performClick()
        val form = open(LeaveActivity::class.java)
        form.findViewById<View>(R.id.btnAdd).performClick()
        waitUntil { "Enter From Date" in texts(form) }
        // Fields are found by their hint text through input.
        listOf("From Date" to "2025-03-03", "To Date" to "2025-03-04", "Reason" to "Wedding").forEach { (h, v) -> input(form, h).setText(v) }
        form.findViewById<View>(R.id.btnAdd).performClick()
        waitUntil { form.isFinishing }
        assertEquals("Added successfully", lastToast())
        // The new leave is the last row and reads back status "0".
        assertEquals(listOf("2025-03-03", "Wedding", "0"), leaves().last().let { listOf(it.date_from, it.reason, it.status) })
    }

    @Test
    fun adminRejectsFromRequestPushThenApproves(): Unit = backend().use {
        session("employee", "1")
        // An add_leave push with user_id 3 opens that user's list for the admin, and the add
        // button is hidden.
        val list = open(GetLeavesActivity::class.java, "Family function", push("type" to "add_leave", "user_id" to "3"))
        assertEquals(View.GONE, list.findViewById<View>(R.id.fab).visibility)
        fun decide(button: Int, status: String) {
            // The click goes to the parent of the TextView that shows the reason.
            views(list.window.decorView).first { it is TextView && "Family function" in it.text }.let { it.parent as View }.performClick()
            val form = open(LeaveActivity::class.java)
            // A form opened from a row must leave LeaveVM.action at ACTION_UPDATE.
            assertEquals(LeaveActivity.ACTION_UPDATE, LeaveVM.action)
            // The button about to be pressed must have been given the btn_gradient drawable.
            assertEquals(R.drawable.btn_gradient, shadowOf(form.findViewById<Button>(button).background).createdFromResId)
            form.findViewById<View>(button).performClick()
            waitUntil { form.isFinishing }
            assertEquals(status, leaves()[0].status)
        }
        // Reject stores "2"; approve, through btnAdd, stores "1".
        decide(R.id.reject, "2")
        // Resuming the list again must show the new Rejected label, and after that LeaveVM.action
        // reads notification_leave.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list)
        waitUntil { "Rejected" in texts(list) }
        assertEquals("notification_leave", LeaveVM.action)
        decide(R.id.btnAdd, "1")
    }
}
