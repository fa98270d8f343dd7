package cylanor.chase.employee.admin

import android.widget.TextView
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.TestSupport.waitUntil
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SummaryDashboardTest {

    @Test
    fun countsChartButtonsAndRefusals() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        val home = Robolectric.buildActivity(DynamicAdminDashboardActivity::class.java).setup().get()
        tap(home, "Summary dashboard")
        val a = Robolectric.buildActivity(AdminDashboardActivity::class.java, started(home)).setup().get()
        fun text(id: Int) = a.findViewById<TextView>(id).text.toString()
        waitUntil { text(R.id.employeesCount) == "2" }
        assertEquals(listOf("1", "1", "1"), listOf(R.id.presentEmployeesCount, R.id.absentEmployeesCount, R.id.totalSubAdmins).map(::text))

        a.findViewById<android.view.View>(R.id.absentEmployees).performClick()
        started(a).let { assertEquals(listOf("ExportAndView", "absent", M.todayDate()), listOf(it.name(), it.action, it.getStringExtra("date"))) }

        a.findViewById<android.view.View>(R.id.viewEmployee).performClick()
        assertEquals("Please, Add atleast 1 employee", TestSupport.lastToast())
        assertNull(org.robolectric.Shadows.shadowOf(a).nextStartedActivity)
        PreferenceUtils.getInstance().setCurrentEmployeeCount("2")
        mapOf(R.id.viewEmployee to "EmployeeListActivity", R.id.addEmployee to "AddEmployeeDetailActivity", R.id.viewBranch to "BranchListActivity",
            R.id.addSubAdmin to "AddSubAdminActivity", R.id.viewSubAdmin to "SubAdminListActivity", R.id.viewWorkingShift to "ShiftsActivity",
            R.id.addWorkingShift to "AddShiftActivity", R.id.viewWorkingLocation to "LocationsActivity", R.id.viewProduct to "ProductListActivity",
            R.id.subscriptionNewHome to "SubscriptionActivity").forEach { (id, screen) ->
            a.findViewById<android.view.View>(id).performClick()
            assertEquals(screen, started(a).name())
        }
    }

    @Test
    fun subscriptionScreenShowsThePlan() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        val a = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        waitUntil { a.findViewById<TextView>(R.id.root).text.startsWith("Plan: Basic") }
        assertTrue(a.findViewById<TextView>(R.id.root).text.endsWith("Status: Not subscribed"))
    }
}
