package cylanor.chase.employee.subadmin.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class SubAdminListActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SubAdminListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
