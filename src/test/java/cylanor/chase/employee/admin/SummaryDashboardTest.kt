/*
 * Checks the summary dashboard reached from the dynamic home. Its counts fill in from the local
 * backend, and the absent card opens today's absent report. The employee list is refused until an
 * employee count is stored, and the subscription screen shows the basic plan.
 */
package cylanor.chase.employee.admin

import android.view.View
import android.widget.TextView
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.TestSupport.waitUntil
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SummaryDashboardTest {

    @Test
    fun countsAbsentCardRefusalAndSubscription() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        val home = Robolectric.buildActivity(DynamicAdminDashboardActivity::class.java).setup().get()
        tap(home, "Summary dashboard")
        // Built from the intent that the "Summary dashboard" entry started.
        val a = Robolectric.buildActivity(AdminDashboardActivity::class.java, started(home)).setup().get()
        fun text(id: Int) = a.findViewById<TextView>(id).text.toString()
        // The wait is on the employee count; the other three counts are read at once afterwards.
        waitUntil { text(R.id.employeesCount) == "2" }
        assertEquals(listOf("1", "1", "1"), listOf(R.id.presentEmployeesCount, R.id.absentEmployeesCount, R.id.totalSubAdmins).map(::text))
        fun click(id: Int) = a.findViewById<View>(id).performClick()

        click(R.id.absentEmployees)
        // The absent card opens ExportAndView with action "absent" and today's date as the "date"
        // extra.
        started(a).let { assertEquals(listOf("ExportAndView", "absent", M.todayDate()), listOf(it.name(), it.action, it.getStringExtra("date"))) }
        click(R.id.viewEmployee)
        // With no current employee count stored, the list does not open and a toast explains why.
        assertEquals("Please, Add atleast 1 employee", TestSupport.lastToast())
        assertNull(shadowOf(a).nextStartedActivity)
        // Storing a count of "2" is enough for the same click to open the list.
        PreferenceUtils.getInstance().setCurrentEmployeeCount("2")
        click(R.id.viewEmployee)
        assertEquals("EmployeeListActivity", started(a).name())

        click(R.id.subscriptionNewHome)
        val plan = Robolectric.buildActivity(SubscriptionActivity::class.java, started(a)).setup().get().findViewById<TextView>(R.id.root)
        // Only the start and end of the plan text are checked. The lines between them are not
        // compared.
        waitUntil { plan.text.startsWith("Plan: Basic\nAmount: 0") && plan.text.endsWith("Status: Not subscribed") }
    }
}
