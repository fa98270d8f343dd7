/*
 * Lists clients from getClients for userId, one two-line row per client: name, then mobile and
 * address. start stores the given id, which may be null, under "user_id".
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Client

class ClientListActivity : RecordListActivity<Client>() {
    override val screenTitle = "Client List"

    override fun load() = APIService.getEmployeeApi().getClients(userId)

    /**
     * Mobile and address share the second line, separated by one space.
     */
    override fun row(item: Client) = "${item.name}\n${item.mobile} ${item.address}"

    companion object {
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, ClientListActivity::class.java)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }
}
