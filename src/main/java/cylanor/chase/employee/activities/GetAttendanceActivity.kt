package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class GetAttendanceActivity : AppCompatActivity() {
    companion object {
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
