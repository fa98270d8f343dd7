/*
 * Checks the sub-admin screens against the local backend. A sub-admin's home lists only that
 * sub-admin's employees, and a row opens the employee with the sub-admin action. An admin's
 * sub-admin form refuses an empty phone, and the new sub-admin then appears in the reloaded list.
 */
package cylanor.chase.employee.admin

import android.view.View
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.TestSupport.texts
import cylanor.chase.employee.TestSupport.waitUntil
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.subadmin.activities.SubAdminListActivity
import cylanor.chase.employee.subadmin.activities.SubAdminSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubAdminTest {

    @Test
    fun subAdminHomeListsOnlyItsEmployeesAndOpensOne() = TestSupport.backend().use {
        // The user type is spelled as the logins store it. The id is "2", and adminId keeps its
        // default "1".
        TestSupport.session("sub_empoyees", "2")
        val a = Robolectric.buildActivity(SubAdminSelectActivity::class.java).setup().get()
        waitUntil { "Ravi Kumar\nSales Executive" in texts(a) }
        // Only employees of this sub-admin are listed, so the other seeded employee must be
        // absent.
        assertFalse(texts(a).any { it.startsWith("Meena") })
        tap(a, "Ravi Kumar\nSales Executive")
        started(a).let {
            // The started intent carries the screen name, employee id "3" and SUB_ADMIN_ACTION, so
            // the opened screen knows a sub-admin opened it.
            assertEquals(listOf("HomeNewActivity", "3", SubAdminSelectActivity.SUB_ADMIN_ACTION),
                listOf(it.name(), it.getParcelableExtra<EmployeeModel>("model")?.id, it.action))
        }
    }

    @Test
    fun adminAddsASubAdminAfterAnEmptyFieldIsRefused() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        val list = Robolectric.buildActivity(SubAdminListActivity::class.java).setup().get()
        waitUntil { texts(list).any { it.startsWith("Suresh Supervisor") } }
        list.findViewById<View>(R.id.fab).performClick()
        // Phone, the second value, is left empty, so fill expects "Enter Phone" and then types "x"
        // there.
        fill(started(list), "Phone", "Kiran", "", "Zone lead", "kiran", "kiran123")
        list.reload()
        // The row shows the designation and then the phone, which fill set to "x".
        waitUntil { "Kiran\nZone lead  x" in texts(list) }
    }
}
