package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.models.admin.EmployeeModel

class SalesListActivity : AppCompatActivity() {
    companion object {
        fun startToViewFromHistory(context: Context, date: String?, userId: String?) {
            val intent = Intent(context, SalesListActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }

        fun startToViewFromHistoryCheckinList(context: Context, date: String?, userId: String?) {
            val intent = Intent(context, SalesListActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", userId)
            intent.action = "checkIn"
            context.startActivity(intent)
        }

        fun startToViewFromHistoryNotCheckinList(context: Context, date: String?, userId: String?) {
            val intent = Intent(context, SalesListActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", userId)
            intent.action = "notVisited"
            context.startActivity(intent)
        }

        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, SalesListActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
