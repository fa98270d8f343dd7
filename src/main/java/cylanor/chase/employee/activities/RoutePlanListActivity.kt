package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class RoutePlanListActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, RoutePlanListActivity::class.java)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }
}
