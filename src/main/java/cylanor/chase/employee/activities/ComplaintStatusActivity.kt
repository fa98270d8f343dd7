/*
 * Gives the record list the getEmployeeServiceList request for userId and a two-line row: customer
 * and complaint, then the complaint status.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.ServiceModel

/** The status of each complaint the user's service visits recorded. */
class ComplaintStatusActivity : RecordListActivity<ServiceModel>() {
    override val screenTitle = "Complaint Status"
    override val emptyText = "No complaints"
    override fun load() = APIService.getEmployeeApi().getEmployeeServiceList(userId)
    override fun row(item: ServiceModel) = "${item.customer_name}: ${item.complaint}\n${item.complaint_status}"

    companion object {
        fun start(context: Context) {
            // start puts no extras, so the screen always lists for its default userId.
            val intent = Intent(context, ComplaintStatusActivity::class.java)
            context.startActivity(intent)
        }
    }
}
