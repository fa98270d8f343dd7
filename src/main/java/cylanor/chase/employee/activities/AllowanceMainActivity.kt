package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.models.admin.EmployeeModel

class AllowanceMainActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, AllowanceMainActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
