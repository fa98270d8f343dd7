package cylanor.chase.employee.mychat.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class ContactActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ContactActivity::class.java)
            context.startActivity(intent)
        }
    }
}
