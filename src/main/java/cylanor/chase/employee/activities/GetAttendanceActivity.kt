/*
 * Gives the record list the getAttendance request for userId and date, and a two-line row: the
 * date, then the check-in and check-out times.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Attendance

/** The attendance of the user it is started for (or one's own), on the day given or on every day. */
open class GetAttendanceActivity : RecordListActivity<Attendance>() {
    override val screenTitle = "Attendance"
    override val emptyText = "No attendance marked"
    /**
     * A null date is passed to the request as is.
     */
    override fun load() = APIService.getEmployeeApi().getAttendance(userId, date)
    /**
     * A null or empty check_out shows "-": for example check_in 09:30 with no check_out gives "In:
     * 09:30   Out: -".
     */
    override fun row(item: Attendance) = "${item.date}\nIn: ${item.check_in}   Out: ${item.check_out.orEmpty().ifEmpty { "-" }}"

    companion object {
        /**
         * Like start, but also stores the user id given.
         */
        fun startForId(context: Context, date: String?, id: String?) {
            val intent = Intent(context, GetAttendanceActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", id)
            context.startActivity(intent)
        }

        fun start(context: Context, date: String?) {
            val intent = Intent(context, GetAttendanceActivity::class.java)
            intent.putExtra("date", date)
            context.startActivity(intent)
        }
    }
}
