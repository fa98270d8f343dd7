package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class ServiceTeamActivity : AppCompatActivity() {

    fun photoPicker() {
    }

    fun documentPicker() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ServiceTeamActivity::class.java))
        }

        fun addCustomer(context: Context) {
            context.startActivity(Intent(context, ServiceTeamActivity::class.java).setAction("addCustomer"))
        }
    }
}
