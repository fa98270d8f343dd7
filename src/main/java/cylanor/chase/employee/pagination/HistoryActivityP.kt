package cylanor.chase.employee.pagination

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.models.admin.EmployeeModel

class HistoryActivityP : AppCompatActivity() {
    companion object {
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, HistoryActivityP::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
