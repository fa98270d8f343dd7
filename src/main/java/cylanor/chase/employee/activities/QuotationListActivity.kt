/*
 * Lists a user's enquiries as text rows with company, concerned person, amount, status and
 * creation time.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Quotation
import cylanor.chase.employee.models.admin.EmployeeModel

/** The enquiries of a user; the quotation push names the user in the extra "id". */
class QuotationListActivity : RecordListActivity<Quotation>() {
    override val screenTitle = "Enquiries"

    /**
     * An "id" extra takes priority over the base class's user choice, so the model from
     * startFromHome applies only when no id is sent.
     */
    override fun load() = APIService.getEmployeeApi().getQuotations(intent.getStringExtra("id") ?: userId)

    override fun row(item: Quotation) = "${item.company_name} - ${item.concerned_person}\n${item.amount} ${item.status} ${item.created}"

    companion object {
        fun startFromHome(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, QuotationListActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
