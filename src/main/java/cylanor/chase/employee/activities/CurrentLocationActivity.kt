package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.models.admin.EmployeeModel

class CurrentLocationActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, id: String?, model: EmployeeModel?) {
            val intent = Intent(context, CurrentLocationActivity::class.java)
            intent.putExtra("user_id", id)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
