package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class EmployeeListActivity : AppCompatActivity() {

    fun exportData() {
    }

    fun writePermissionDenied() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EmployeeListActivity::class.java))
        }
    }
}
