/*
 * Checks simpler screens: lists opened by a push or a start method must show seeded text, and
 * RecordFormActivity forms are submitted through fill. In the resignation test, a user submits the
 * form and then an admin session reads the list from a resignation push, so both halves share what
 * the backend stored.
 */
package cylanor.chase.employee.claims

import android.view.View
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport.backend
import cylanor.chase.employee.TestSupport.lastToast
import cylanor.chase.employee.TestSupport.session
import cylanor.chase.employee.TestSupport.texts
import cylanor.chase.employee.TestSupport.waitUntil
import cylanor.chase.employee.activities.RecordFormActivity
import cylanor.chase.employee.activities.ResignationActivity
import cylanor.chase.employee.activities.RoutePlanListActivity
import cylanor.chase.employee.activities.TaskListActivity
import cylanor.chase.employee.admin.AddNoticeAcitivity
import cylanor.chase.employee.admin.ResignationListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlainScreensTest {
    /** Submits [form] empty (expecting "Enter <first hint>"), then filled with [values] by hint. */
    private fun fill(form: RecordFormActivity, vararg values: Pair<String, String>) {
        // The first submit is empty, so values must begin with the field whose "Enter" message
        // appears first.
        form.findViewById<View>(R.id.btnAdd).performClick()
        waitUntil { "Enter ${values[0].first}" in texts(form) }
        values.forEach { (hint, v) -> input(form, hint).setText(v) }
        form.findViewById<View>(R.id.btnAdd).performClick()
        waitUntil { form.isFinishing }
        assertEquals("Added successfully", lastToast())
    }

    @Test
    fun employeeOpensTasksFromPush(): Unit = backend().use {
        session("user", "3")
        // A task push opens TaskListActivity, which must show the seeded task.
        open(TaskListActivity::class.java, "Visit 5 new outlets", push("type" to "task"))
    }

    @Test
    fun adminSeesEmployeesRoutePlan(): Unit = backend().use {
        session("employee", "1")
        // Opens user 3's route plan for the admin.
        RoutePlanListActivity.start(host(), "3")
        open(RoutePlanListActivity::class.java, "MG Road, Indiranagar")
    }

    @Test
    fun adminAddsNotice(): Unit = backend().use {
        session("employee", "1")
        AddNoticeAcitivity.start(host())
        fill(open(AddNoticeAcitivity::class.java), "Title" to "Audit", "Description" to "Audit on Monday")
        // The notice is read back as the last one for admin id 1; if data is null, !! fails the
        // test.
        assertEquals("Audit", api.getNotices("1").blockingFirst().data!!.last().title)
    }

    @Test
    fun employeeResignsAndAdminSeesItFromPush(): Unit = backend().use {
        // The name given here is what the admin's resignation list shows next to the last working
        // date.
        session("user", "3", name = "Ravi Kumar")
        ResignationActivity.start(host())
        fill(open(ResignationActivity::class.java), "Last Working Date" to "2025-04-30", "Reason" to "Higher studies")
        session("employee", "1")
        open(ResignationListActivity::class.java, "Ravi Kumar: last day 2025-04-30", push("type" to "resignation"))
    }
}
