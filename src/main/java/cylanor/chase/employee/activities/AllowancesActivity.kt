package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.models.Allowance.AllowanceDetail.Allowance_details
import cylanor.chase.employee.models.admin.EmployeeModel

class AllowancesActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, employeeModel: EmployeeModel?) {
            context.startActivity(Intent(context, AllowancesActivity::class.java).putExtra("model", employeeModel))
        }

        fun startFromAdaptetrToUdate(context: Context, allowance_list: Allowance_details?, employeeModel: EmployeeModel?) {
            context.startActivity(Intent(context, AllowancesActivity::class.java).putExtra("model", employeeModel)
                .putExtra("allowance_id", allowance_list?.id))
        }
    }
}
