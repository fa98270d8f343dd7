/*
 * Checks the admin forms against the local backend started by TestSupport.backend. It adds a
 * branch in a dialog, adds a shift and an employee through full-screen forms, and checks each new
 * row in its list. Each add is first refused for an empty field and then accepted.
 */
package cylanor.chase.employee.admin

import android.view.View
import androidx.appcompat.app.AlertDialog
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.TestSupport.texts
import cylanor.chase.employee.TestSupport.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdminFormsTest {

    @Test
    fun branchesShiftsAndEmployeesAreListedAndAdded() = TestSupport.backend().use {
        // The "employee" user type is the admin session, and TestSupport.session sets adminId to
        // the same id "1".
        TestSupport.session("employee", "1")
        val a = Robolectric.buildActivity(BranchListActivity::class.java).setup().get()
        waitUntil { "Head Office\n2 employee(s)" in texts(a) }
        // Opens the add dialog with the fab, writes the name into the dialog's first input and
        // presses the positive button.
        fun add(name: String) {
            a.findViewById<View>(R.id.fab).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            edits(dialog.window!!.decorView)[0].setText(name)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // An empty name must be refused with a message on the screen rather than sent.
        add("")
        waitUntil { "Enter branch name" in texts(a) }
        add("North Zone")
        waitUntil { "North Zone\n0 employee(s)" in texts(a) }

        val shifts = Robolectric.buildActivity(ShiftsActivity::class.java).setup().get()
        waitUntil { "General Shift\n09:00:00 - 18:00:00" in texts(shifts) }
        shifts.findViewById<View>(R.id.fab).performClick()
        // The end time is left empty, so fill first expects "Enter End time (HH:mm:ss)" and then
        // types "x", which is why the row reads "21:00:00 - x".
        fill(started(shifts), "End time (HH:mm:ss)", "Night Shift", "21:00:00", "")
        // The form ran as another activity, so the list has to be reloaded before the new row can
        // appear.
        shifts.reload()
        waitUntil { "Night Shift\n21:00:00 - x" in texts(shifts) }

        val home = Robolectric.buildActivity(AdminDashboardActivity::class.java).setup().get()
        home.findViewById<View>(R.id.addEmployee).performClick()
        fill(started(home), "Username", "Anil Rao", "9800000010", "Driver", "", "anil123", "Head Office")
        val list = Robolectric.buildActivity(EmployeeListActivity::class.java).setup().get()
        waitUntil { "Anil Rao\nDriver" in texts(list) }
    }
}
