/*
 * Collects a shift's name and its start and end times, and sends them with the stored admin id to
 * the employee API.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import android.text.InputType
import cylanor.chase.employee.activities.RecordFormActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.PreferenceUtils

class AddShiftActivity : RecordFormActivity() {

    override val screenTitle = "Add shift"
    /**
     * The time input type only selects a time keyboard. Nothing here checks that the text matches
     * the HH:mm:ss shown in the hints.
     */
    override val fields = listOf(
        Field("name", "Shift name"),
        Field("start_time", "Start time (HH:mm:ss)", inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME),
        Field("end_time", "End time (HH:mm:ss)", inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME)
    )

    /**
     * `+` puts the admin id after the typed values, so the stored id is what gets sent.
     */
    override fun submit(values: Map<String, String>) =
        APIService.getEmployeeApi().addShift(values + ("admin_id" to PreferenceUtils.getInstance().adminId.orEmpty()))

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AddShiftActivity::class.java)
            context.startActivity(intent)
        }
    }
}
