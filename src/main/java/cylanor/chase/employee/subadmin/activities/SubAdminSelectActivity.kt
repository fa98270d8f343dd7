/*
 * Fetches the employees for this admin id and user id pair and lists them by name and designation.
 * Tapping one opens HomeNewActivity in admin mode for that employee, tagged with SUB_ADMIN_ACTION.
 */
package cylanor.chase.employee.subadmin.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.activities.HomeNewActivity
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.utils.PreferenceUtils

/** The sub-admin's home: the employees assigned to this sub-admin; picking one opens that employee's dashboard. */
class SubAdminSelectActivity : RecordListActivity<EmployeeModel>() {

    override val screenTitle = "My employees"
    override val emptyText = "No employees assigned to you"

    override fun load() = APIService.getEmployeeApi().getEmployees(PreferenceUtils.getInstance().adminId, PreferenceUtils.getInstance().userId)

    override fun row(item: EmployeeModel) = "${item.name}\n${item.designation.orEmpty()}"

    override fun onRowClick(item: EmployeeModel) = HomeNewActivity.startAdmin(this, item, SUB_ADMIN_ACTION)

    companion object {
        // This is the action string passed to HomeNewActivity.startAdmin for every employee opened
        // from this list, and other screens can compare against it.
        const val SUB_ADMIN_ACTION = "sub_admin"

        fun start(context: Context) {
            val intent = Intent(context, SubAdminSelectActivity::class.java)
            context.startActivity(intent)
        }
    }
}
