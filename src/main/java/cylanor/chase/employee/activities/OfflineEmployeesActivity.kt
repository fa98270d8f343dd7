/*
 * Lists the employees reported offline, one row each with name, designation and phone, using the
 * base list's loading, refresh and empty text.
 */
package cylanor.chase.employee.activities

import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.utils.PreferenceUtils

/** The employees whose phones are offline. */
class OfflineEmployeesActivity : RecordListActivity<EmployeeModel>() {
    override val screenTitle = "Offline Employees"
    override val emptyText = "No employee is offline"
    /**
     * Keyed by the stored admin id, not by any extra.
     */
    override fun load() = APIService.getEmployeeApi().getOfflineEmployees(PreferenceUtils.getInstance().adminId)
    override fun row(item: EmployeeModel) = "${item.name}\n${item.designation}   ${item.phone}"
}
