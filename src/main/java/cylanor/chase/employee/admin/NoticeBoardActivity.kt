package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class NoticeBoardActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, NoticeBoardActivity::class.java)
            context.startActivity(intent)
        }
    }
}
