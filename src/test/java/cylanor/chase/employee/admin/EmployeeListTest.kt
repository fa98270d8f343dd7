/*
 * Checks the admin employee list against the local backend. Tapping a row opens that employee, and
 * export is refused when storage permission is denied. Once the permission is granted, export
 * writes employees.csv and reports the file's path on screen.
 */
package cylanor.chase.employee.admin

import android.Manifest
import android.content.pm.PackageManager
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.TestSupport.texts
import cylanor.chase.employee.TestSupport.waitUntil
import cylanor.chase.employee.models.admin.EmployeeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EmployeeListTest {

    @Test
    fun rowsOpenTheEmployeeAndExportAsksForStorage() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        val a = Robolectric.buildActivity(EmployeeListActivity::class.java).setup().get()
        waitUntil { "Meena Iyer\nService Technician" in texts(a) }
        tap(a, "Ravi Kumar\nSales Executive")
        // The row tapped belongs to the seeded employee with id "3", passed as the "model" extra.
        started(a).let { assertEquals("HomeNewActivity" to "3", it.name() to it.getParcelableExtra<EmployeeModel>("model")?.id) }

        // A bare menu item with the export title is enough, because the screen matches the item on
        // its title.
        val export = RoboMenuItem().apply { title = ExportAndView.EXPORT }
        a.onOptionsItemSelected(export)
        // Delivers a denied result for request code 5 directly, with no real permission dialog.
        a.onRequestPermissionsResult(5, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil { "Storage permission denied, the list was not exported" in texts(a) }

        shadowOf(a.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        a.onOptionsItemSelected(export)
        // The file is read right after the click, so the export is expected to be written before
        // the click returns.
        val file = File(a.getExternalFilesDir(null), "employees.csv")
        // The second line of the file holds the row of employee id 3, with every field quoted.
        assertEquals("\"EMP-003\",\"Ravi Kumar\",\"Sales Executive\",\"9800000003\"", file.readLines()[1])
        waitUntil { "Exported to ${file.path}" in texts(a) }
    }
}
