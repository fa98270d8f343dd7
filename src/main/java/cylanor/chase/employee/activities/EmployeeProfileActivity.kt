/*
 * Fetches getUserDetail for userId and turns the one returned record into four labelled strings,
 * shown as rows unchanged.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.ListResponse
import cylanor.chase.employee.models.admin.EmployeeModel

/** The details of the employee it is started for (or one's own), one per row. */
class EmployeeProfileActivity : RecordListActivity<String>() {
    override val screenTitle = "Profile"
    override fun load() = APIService.getEmployeeApi().getUserDetail(userId).map { response ->
        ListResponse(response.data?.let {
            // Employee ID prefers customEmpId and falls back to the record's id.
            listOf("Name: ${it.name}", "Designation: ${it.designation}", "Employee ID: ${it.customEmpId ?: it.id}", "Phone: ${it.phone}")
        }).apply { success = response.success }
    }
    override fun row(item: String) = item

    companion object {
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, EmployeeProfileActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
