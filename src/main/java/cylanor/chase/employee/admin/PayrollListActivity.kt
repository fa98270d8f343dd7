/*
 * Lists monthly payroll rows, each a month line over the net salary and status, for the user id
 * the screen holds.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Payroll

/** The monthly salaries of the employee it is started for (or one's own). */
class PayrollListActivity : RecordListActivity<Payroll>() {
    override val screenTitle = "Payroll"
    override val emptyText = "No payroll yet"
    /**
     * userId comes from the base screen. start puts the given id under the "user_id" extra, and a
     * null id is passed on as it is.
     */
    override fun load() = APIService.getEmployeeApi().getPayroll(userId)
    override fun row(item: Payroll) = "${item.month}\nNet salary: ${item.net_salary}   ${item.status}"

    companion object {
        fun start(context: Context, id: String?) {
            val intent = Intent(context, PayrollListActivity::class.java)
            intent.putExtra("user_id", id)
            context.startActivity(intent)
        }
    }
}
