/*
 * Lists a user's route plans by date and location, with the user taken from the user_id extra that
 * start sends.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.RoutePlan

/** The route plan of the user given. */
class RoutePlanListActivity : RecordListActivity<RoutePlan>() {
    override val screenTitle = "Route Plan"
    override val emptyText = "No route plans found"
    override fun load() = APIService.getEmployeeApi().getRoutePlans(userId)
    /**
     * A status of "1" reads Visited; any other value, null included, reads Pending.
     */
    override fun row(item: RoutePlan) = "${item.date}: ${item.location}\n${if ("1" == item.status) "Visited" else "Pending"}"

    companion object {
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, RoutePlanListActivity::class.java)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }
}
