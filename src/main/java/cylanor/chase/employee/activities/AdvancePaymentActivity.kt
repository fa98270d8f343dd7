package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class AdvancePaymentActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AdvancePaymentActivity::class.java)
            context.startActivity(intent)
        }
    }
}
