package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class MedicalSalesListActivity : AppCompatActivity() {
    companion object {
        fun startForAdmin(context: Context, userId: String?, date: String?) {
            val intent = Intent(context, MedicalSalesListActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("date", date)
            context.startActivity(intent)
        }

        fun start(context: Context, userId: String?) {
            val intent = Intent(context, MedicalSalesListActivity::class.java)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }
}
