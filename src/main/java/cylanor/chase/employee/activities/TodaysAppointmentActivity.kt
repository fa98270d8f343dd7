package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.models.admin.EmployeeModel

class TodaysAppointmentActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, TodaysAppointmentActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }

        fun starSub(context: Context, model: EmployeeModel?, action: String?) {
            val intent = Intent(context, TodaysAppointmentActivity::class.java)
            intent.putExtra("model", model)
            intent.action = action
            context.startActivity(intent)
        }
    }
}
