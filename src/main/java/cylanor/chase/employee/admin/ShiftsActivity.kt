/*
 * Lists the admin's shifts, each a name over its start and end times, fetched by the admin id in
 * PreferenceUtils. The add button leads to a separate screen.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.PreferenceUtils

class ShiftsActivity : RecordListActivity<ShiftModel>() {

    override val screenTitle = "Shifts"
    override val emptyText = "No shifts yet"
    override val canAdd = true

    override fun load() = APIService.getEmployeeApi().getShifts(PreferenceUtils.getInstance().adminId)

    /**
     * A shift with no times shows "null - null", since string templates print nulls.
     */
    override fun row(item: ShiftModel) = "${item.name}\n${item.start_time} - ${item.end_time}"

    /**
     * Adding opens AddShiftActivity as its own screen rather than a dialog.
     */
    override fun onAdd() = AddShiftActivity.start(this)

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ShiftsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
