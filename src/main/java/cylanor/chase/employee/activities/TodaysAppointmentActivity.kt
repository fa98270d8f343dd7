/*
 * Lists today's appointments by asking the employee API for `userId`'s appointments on today's
 * date, then renders each as a text row followed by one line per attachment. Both launchers put
 * the chosen employee under "model"; `starSub` also sets the intent action.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.models.appointmentdetail.AppointmentDetails
import cylanor.chase.employee.utils.M

/** The appointments whose next meeting is today, with their attachments. */
class TodaysAppointmentActivity : RecordListActivity<AppointmentDetails>() {
    override val screenTitle = "Today's Appointments"

    /**
     * `M.todayDate()` is evaluated on every load, so a reload after midnight asks for the new day.
     */
    override fun load() = APIService.getEmployeeApi().getAppointments(userId, M.todayDate())

    /**
     * A null attachment list adds nothing; two attachments add two "Attachment:" lines after the
     * status line.
     */
    override fun row(item: AppointmentDetails) = "${item.companyName} - ${item.concernedPerson}\n${item.nextTime} ${item.status}" +
        item.attachments.orEmpty().joinToString("") { "\nAttachment: ${it.attachment}" }

    companion object {
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, TodaysAppointmentActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }

        /**
         * Same as `start`, but also sets the intent's action; a null action leaves it unset.
         */
        fun starSub(context: Context, model: EmployeeModel?, action: String?) {
            val intent = Intent(context, TodaysAppointmentActivity::class.java)
            intent.putExtra("model", model)
            intent.action = action
            context.startActivity(intent)
        }
    }
}
