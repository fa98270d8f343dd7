package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class MarkAttendanceActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MarkAttendanceActivity::class.java)
            context.startActivity(intent)
        }
    }
}
