/*
 * Lists the resignations filed under the admin id stored in PreferenceUtils, using the shared
 * record-list screen.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Resignation
import cylanor.chase.employee.utils.PreferenceUtils

class ResignationListActivity : RecordListActivity<Resignation>() {
    override val screenTitle = "Resignations"
    override val emptyText = "No resignations found"
    override fun load() = APIService.getEmployeeApi().getResignations(PreferenceUtils.getInstance().adminId)
    /**
     * Each row has three lines, for example "<name>: last day <last_date>", then the reason, then
     * when it was filed. A null field prints as "null" in a string template.
     */
    override fun row(item: Resignation) = "${item.name}: last day ${item.last_date}\n${item.reason}\n${item.created}"

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ResignationListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
