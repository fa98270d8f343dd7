package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class PayrollListActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, id: String?) {
            val intent = Intent(context, PayrollListActivity::class.java)
            intent.putExtra("user_id", id)
            context.startActivity(intent)
        }
    }
}
