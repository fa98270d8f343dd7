/*
 * Loads the stored admin's employees from the employee API and shows each as name over
 * designation. Tapping a row opens that employee's home screen as the admin. The Export menu item
 * goes through a permission check, and `exportData` then writes the loaded rows to employees.csv;
 * `writePermissionDenied` reports a refusal.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import cylanor.chase.employee.R
import cylanor.chase.employee.activities.HomeNewActivity
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils

/** The admin's employees; a row opens that employee's dashboard, Export writes the list to a file. */
class EmployeeListActivity : RecordListActivity<EmployeeModel>() {

    override val screenTitle = "Employees"
    override val emptyText = "No employees yet"

    /**
     * The second filter argument is passed as null.
     */
    override fun load() = APIService.getEmployeeApi().getEmployees(PreferenceUtils.getInstance().adminId, null)

    override fun row(item: EmployeeModel) = "${item.name}\n${item.designation.orEmpty()}"

    override fun onRowClick(item: EmployeeModel) = HomeNewActivity.startAdmin(this, item, null)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item has no id and is recognised later by its title alone.
        menu.add(ExportAndView.EXPORT)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item is passed on to the default handling.
        if (item.title != ExportAndView.EXPORT) return super.onOptionsItemSelected(item)
        exportDataWithPermissionCheck()
        return true
    }

    /**
     * Only these four columns are written, and the id column prefers `customEmpId` over the
     * internal `id` when one is set.
     */
    fun exportData() = exportRows(this, "employees", records.map {
        mapOf("id" to (it.customEmpId ?: it.id), "name" to it.name, "designation" to it.designation, "phone" to it.phone)
    })

    fun writePermissionDenied() = SnackBarUtils.show(findViewById<View>(R.id.root), "Storage permission denied, the list was not exported")

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission results are also passed to the two-argument overload after the
        // framework's handling.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EmployeeListActivity::class.java))
        }
    }
}
