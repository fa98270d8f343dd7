package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.models.admin.EmployeeModel

class DailyStatusActivity : AppCompatActivity() {
    companion object {
        fun startHistory(context: Context, date: String?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("date", date)
            context.startActivity(intent)
        }

        fun startCompany(context: Context, date: String?, id: String?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", id)
            context.startActivity(intent)
        }

        fun startCheckIn(context: Context, date: String?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("date", date)
            intent.action = "checkIn"
            context.startActivity(intent)
        }

        fun startCompanyCheckIn(context: Context, date: String?, id: String?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", id)
            intent.action = "checkIn"
            context.startActivity(intent)
        }

        fun startCompanyNotVisited(context: Context, date: String?, id: String?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", id)
            intent.action = "notVisited"
            context.startActivity(intent)
        }

        fun startFromHome(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }

        fun startFromHomeSubAdmin(context: Context, model: EmployeeModel?, action: String?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("model", model)
            intent.action = action
            context.startActivity(intent)
        }
    }
}
