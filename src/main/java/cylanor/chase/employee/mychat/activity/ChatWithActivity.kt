package cylanor.chase.employee.mychat.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.models.admin.EmployeeModel

class ChatWithActivity : AppCompatActivity() {

    /** Whether a conversation is on screen, and with whom, so a push for it reloads instead of notifying. */
    object ChatOpen {
        var isChatOpen = false
        var chatId: String? = null
    }

    companion object {
        fun start(context: Context, model: EmployeeModel?) {
            context.startActivity(Intent(context, ChatWithActivity::class.java).putExtra("employeeModel", model))
        }
    }
}
