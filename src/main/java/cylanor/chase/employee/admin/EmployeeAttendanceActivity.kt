package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.activities.GetAttendanceActivity

/** Every attendance record of one employee, for an admin or sub-admin. */
class EmployeeAttendanceActivity : GetAttendanceActivity() {
    companion object {
        fun start(context: Context, id: String?) {
            val intent = Intent(context, EmployeeAttendanceActivity::class.java)
            intent.putExtra("user_id", id)
            context.startActivity(intent)
        }
    }
}
