/*
 * Loads the stored admin's customers from the employee API and shows each customer's name over
 * their mobile and address. The add button hands off to `ServiceTeamActivity.addCustomer`.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.activities.ServiceTeamActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Client
import cylanor.chase.employee.utils.PreferenceUtils

/** The admin's service customers. */
class CustomerListActivity : RecordListActivity<Client>() {
    override val screenTitle = "Customers"
    override val canAdd = true

    /**
     * Adding a customer is delegated, so this list shows the new entry only when it is loaded
     * again.
     */
    override fun onAdd() = ServiceTeamActivity.addCustomer(this)

    override fun load() = APIService.getEmployeeApi().getCustomers(PreferenceUtils.getInstance().adminId)

    /**
     * The second line is mobile and address separated by a space.
     */
    override fun row(item: Client) = "${item.name}\n${item.mobile} ${item.address}"

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CustomerListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
