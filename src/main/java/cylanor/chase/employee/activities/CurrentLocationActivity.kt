/*
 * Gives the record list the getCurrentLocation request for userId and a three-line row: date, then
 * latitude and longitude, then battery and speed.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.FireStoreHistoryModel
import cylanor.chase.employee.models.admin.EmployeeModel

/** Live track: the latest location record of one employee. */
class CurrentLocationActivity : RecordListActivity<FireStoreHistoryModel>() {
    /**
     * The title falls back from the "user_name" extra to the model's name to "Live Track"; start
     * never sets user_name, so from start it shows the model name when one is given.
     */
    override val screenTitle get() = intent.getStringExtra("user_name") ?: model?.name ?: "Live Track"
    override val emptyText = "No location received yet"
    override fun load() = APIService.getEmployeeApi().getCurrentLocation(userId)
    override fun row(item: FireStoreHistoryModel) =
        "${item.date}\n${item.latitude}, ${item.longitude}\nBattery ${item.batteryStatus}   Speed ${item.speed}"

    companion object {
        fun start(context: Context, id: String?, model: EmployeeModel?) {
            val intent = Intent(context, CurrentLocationActivity::class.java)
            // id may be null; it is stored as is.
            intent.putExtra("user_id", id)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
