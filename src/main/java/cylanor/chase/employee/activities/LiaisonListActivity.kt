package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.models.admin.EmployeeModel

class LiaisonListActivity : AppCompatActivity() {
    companion object {
        const val ACTION_FROM_HISTORY = "cylanor.chase.employee.activities.LiaisonListActivity.fromHistory"

        fun startFromHistoryToView(context: Context, date: String?, userId: String?) {
            val intent = Intent(context, LiaisonListActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", userId)
            intent.action = ACTION_FROM_HISTORY
            context.startActivity(intent)
        }

        fun startFromHome(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, LiaisonListActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
