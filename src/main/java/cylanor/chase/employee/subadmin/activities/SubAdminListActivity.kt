/*
 * Shows the admin's sub-admins on the shared record list screen, one two-line row each, with an
 * add action that opens the sub-admin form.
 */
package cylanor.chase.employee.subadmin.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.utils.PreferenceUtils

class SubAdminListActivity : RecordListActivity<EmployeeModel>() {

    override val screenTitle = "Sub-admins"
    override val emptyText = "No sub-admins yet"
    override val canAdd = true

    override fun load() = APIService.getEmployeeApi().getSubAdmins(PreferenceUtils.getInstance().adminId)

    /**
     * Each null part prints as empty, e.g. a null phone with designation Manager gives "Manager  "
     * on the second line.
     */
    override fun row(item: EmployeeModel) = "${item.name}\n${item.designation.orEmpty()}  ${item.phone.orEmpty()}"

    override fun onAdd() = AddSubAdminActivity.start(this)

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SubAdminListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
